/*
 * Robolectric tests of the web app view of a signed-in chat. Each test signs in with
 * ConnectFlow.signedInChat against fresh discovery and sign-in servers, reaches the view by the
 * "WebViewFragment" tag, and waits in page() until the shadow web view has loaded data for the
 * expected base URL. The token the page must carry is read from the Koin-provided auth state
 * repository at the moment of each check, so it matches what is stored then. openLink has the fake
 * bot send a hero card with an openUrl button and taps it. request() builds a tapped main-frame
 * GET for the web view client's link check.
 */
package com.selnonex.peoplefirst.webapp;

import static com.selnonex.peoplefirst.ConnectFlow.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static servers.DirectLineServer.button;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.selnonex.peoplefirst.ConnectFlow;
import com.selnonex.peoplefirst.R;
import com.selnonex.peoplefirst.services.WebDownloadHandler;
import com.selnonex.peoplefirst.ui.PFMainActivity;
import com.selnonex.security.persistence.AuthStateRepositoryIfc;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import servers.DirectLineServer;
import servers.DiscoveryServer;
import servers.SignInServer;

/**
 * The web app view of a signed-in bot (anonymous bots have none) loads the PeopleFirst web app's page with a
 * script that sets the sign-in's token in sessionStorage: from the chat's web button, from a link to the web host
 * and from the last view restored; links to foreign hosts go to the browser; a blob download lands in Downloads;
 * the page is fetched again with a fresh token once every 30 minutes.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    private DiscoveryServer servers;
    private SignInServer signIn;

    @Before
    public void startServers() throws Exception {
        servers = new DiscoveryServer();
        signIn = new SignInServer();
    }

    @After
    public void stopServers() throws Exception {
        servers.close();
        signIn.close();
    }

    /**
     * The cast is needed because the signed-in chat's controller is typed to Activity; a tag with
     * no fragment gives null.
     */
    private static Fragment view(Activity main, String tag) {
        return ((AppCompatActivity) main).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The token is read when called rather than once at sign-in, so after the periodic refetches
     * it is the token then stored.
     */
    private static String token() {
        return KoinJavaComponent.get(AuthStateRepositoryIfc.class).readAuthState().getAccessToken();
    }

    /** The web view's page once it has loaded the given address. */
    private static ShadowWebView.LoadDataWithBaseURL page(WebView web, String url) throws InterruptedException {
        // The wait is on the base URL and not on any load, since an earlier page can already be
        // the last load; the load that matched is then returned.
        ConnectFlow.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null
                && shadowOf(web).getLastLoadDataWithBaseURL().baseUrl.equals(url));
        return shadowOf(web).getLastLoadDataWithBaseURL();
    }

    @Test
    public void webButtonShowsThePageWithTheToken() throws Exception {
        Activity main = ConnectFlow.signedInChat(servers, signIn).get();
        Fragment fragment = view(main, "WebViewFragment");
        WebView web = fragment.getView().findViewById(R.id.webview);
        main.findViewById(R.id.chatview_to_webview_click).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.isVisible());
        ShadowWebView.LoadDataWithBaseURL loaded = page(web, servers.api.webAppUrl());
        // Only the text before </head> is searched for the storage writes, so the token is set by
        // the head's script; the page's own read of it is looked for anywhere in the data.
        String script = loaded.data.substring(0, loaded.data.indexOf("</head>"));
        // The stored value is a JSON string, so a token abc appears as
        // setItem('authenticationToken', '"abc"'), with escaped double quotes inside the
        // single-quoted argument.
        assertTrue(script.contains("sessionStorage.setItem('authenticationToken', '\"" + token() + "\"')"));
        assertTrue(script.contains("sessionStorage.setItem('tenantCode', '\"uk\"')"));
        assertTrue(script.contains("client_id=bot1-android"));
        assertTrue(loaded.data.contains("sessionStorage.getItem('authenticationToken')"));

        // A foreign host goes to the browser; the web host stays in the view.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("https://example.com/policy")));
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/policy", browser.getDataString());
        // False for an address under the web app's URL, so the view loads it itself.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request(servers.api.webAppUrl() + "team")));

        // The page's blob link: the app has the page read the blob and hand it to its bridge as a data URL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String blob = "blob:" + servers.api.webAppUrl() + "5d1c0b6e";
        // A blob: address only has meaning inside the page, so the app answers with a javascript:
        // load whose XHR reads the blob there.
        shadowOf(web).getDownloadListener().onDownloadStart(blob, "WebView", "", "application/pdf", 7);
        ConnectFlow.waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("xhr.open('GET', '" + blob + "'"));
        WebDownloadHandler bridge = (WebDownloadHandler) shadowOf(web).getJavascriptInterface("DownloadHandler");
        // The bridge is called off the main thread, where calls from a page's JavaScript interface
        // arrive. After join the main looper is idled so work handleDownload posted back, such as
        // the toast, runs.
        Thread page = new Thread(() -> {
            try {
                // The data URL carries the eight bytes of "%PDF-1.4" with type application/pdf, so
                // the saved file must hold exactly those bytes and end in .pdf.
                bridge.handleDownload("data:application/pdf;base64," + Base64.getEncoder().encodeToString("%PDF-1.4".getBytes()));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        page.start();
        page.join();
        shadowOf(Looper.getMainLooper()).idle();
        File[] downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        assertEquals(1, downloads.length);
        assertTrue(downloads[0].getName().endsWith(".pdf"));
        assertEquals("%PDF-1.4", new String(Files.readAllBytes(downloads[0].toPath())));
        assertEquals(main.getString(R.string.download_complete), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linkToTheWebHostOpensItsPageAndTheWebViewIsRestored() throws Exception {
        // The controller is kept so the first chat activity can be taken through pause, stop and
        // destroy later.
        ActivityController<? extends Activity> chat = ConnectFlow.signedInChat(servers, signIn);
        Activity main = chat.get();
        String payslips = servers.api.webAppUrl() + "payslips";
        Fragment fragment = openLink(main, payslips);
        assertTrue(page(fragment.getView().findViewById(R.id.webview), payslips).data
                .contains("'authenticationToken', '\"" + token() + "\"'"));

        // The chat screen made again (the host ended it) comes back to the web view, at the web app's page.
        chat.pause().stop().destroy();
        Activity again = Robolectric.buildActivity(PFMainActivity.class, main.getIntent()).setup().get();
        // A wait is needed because the view is brought back after setup returns.
        ConnectFlow.waitFor(() -> view(again, "WebViewFragment").isVisible());
        page(view(again, "WebViewFragment").getView().findViewById(R.id.webview), servers.api.webAppUrl());
    }

    @Test
    public void pageIsFetchedOncePerThirtyMinutesWithAFreshToken() throws Exception {
        Activity main = ConnectFlow.signedInChat(servers, signIn).get();
        String payslips = servers.api.webAppUrl() + "payslips";
        WebView web = openLink(main, payslips).getView().findViewById(R.id.webview);
        page(web, payslips);
        // Two requests are counted once the payslips page is up, so each later period must add
        // exactly one.
        ConnectFlow.waitFor(() -> servers.api.requests() == 2);
        for (int period = 1; period <= 3; period++) {
            // Each idleFor advances the main looper's clock by 30 minutes so the repeat fires
            // once; fetches is captured per period as 3, 4 and 5.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
            int fetches = 2 + period;
            // At least rather than equal, because the request finishes off the main thread and may
            // be counted before the wait checks.
            ConnectFlow.waitFor(() -> servers.api.requests() >= fetches);
        }
        // The short sleep and a last idle give any extra fetch time to arrive, so the count of 5
        // shows one fetch per period and no more.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, servers.api.requests());
        // The last page loaded must carry the token stored now, which is the one the refetch used.
        assertTrue(page(web, payslips).data.contains("'authenticationToken', '\"" + token() + "\"'"));
    }

    /** Has the bot send a card with a link to the address and taps it: the web view, shown. */
    private Fragment openLink(Activity main, String url) throws Exception {
        // A hero card whose openUrl button points at the address; tapping its "Payslips" text
        // should show the web view.
        ConnectFlow.bot(servers).say("Your payslips", DirectLineServer.card("application/vnd.microsoft.card.hero",
                new JSONObject().put("title", "Pay").put("buttons", new JSONArray().put(button("openUrl", "Payslips", url)))));
        ConnectFlow.waitFor(() -> findText(main.getWindow().getDecorView(), "Payslips") != null);
        findText(main.getWindow().getDecorView(), "Payslips").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = view(main, "WebViewFragment");
        assertTrue(fragment.isVisible());
        return fragment;
    }

    /**
     * A main-frame GET with a user gesture and no redirect, as a tapped link gives; its header map
     * is empty and cannot be changed.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
