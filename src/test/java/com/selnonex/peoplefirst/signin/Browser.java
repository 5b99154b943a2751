package com.selnonex.peoplefirst.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;

import com.selnonex.peoplefirst.ConnectFlow;

import java.net.HttpURLConnection;
import java.net.URL;

import net.openid.appauth.AuthorizationManagementActivity;
import net.openid.appauth.RedirectUriReceiverActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The host's web browser, which AppAuth hands the authorization request to: installed as a
 * package that views http and https links; it loads the request's page, and the sign-in service's redirect to
 * the app's redirect URI opens the activity that the app declares for that scheme, as a browser does.
 */
public final class Browser {
    private static final ComponentName BROWSER = new ComponentName("org.example.browser", "org.example.browser.Browse");

    private final ShadowActivity app;
    private final Intent request;
    private final ActivityController<AuthorizationManagementActivity> flow;
    /** The authorization request's URL that the browser was asked to view. */
    public final Uri page;

    private Browser(Activity app, Intent request) {
        this.app = shadowOf(app);
        this.request = request;
        assertEquals(AuthorizationManagementActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(request, 0).activityInfo.name);
        flow = Robolectric.buildActivity(AuthorizationManagementActivity.class, request).setup();
        Intent view = shadowOf(flow.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(BROWSER.getPackageName(), view.getPackage());
        page = view.getData();
    }

    public static void install() {
        PackageInfo browser = new PackageInfo();
        browser.packageName = BROWSER.getPackageName();
        browser.signatures = new Signature[]{new Signature("0a0b0c")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(BROWSER);
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addCategory(Intent.CATEGORY_BROWSABLE);
        links.addDataScheme("http");
        links.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(BROWSER, links);
    }

    /** Waits for the app's activity to start an authorization request for its result; the browser opens it. */
    public static Browser opened(Activity app) throws InterruptedException {
        Intent[] started = new Intent[1];
        ConnectFlow.waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(app).getNextStartedActivityForResult();
            started[0] = next == null ? null : next.intent;
            return started[0] != null;
        });
        assertEquals(started[0], shadowOf(app).getNextStartedActivity());
        return new Browser(app, started[0]);
    }

    /** Loads the page: the sign-in service answers with a redirect, which the browser follows to the app. */
    public void load() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(page.toString()).openConnection();
        connection.setInstanceFollowRedirects(false);
        assertEquals(302, connection.getResponseCode());
        String location = connection.getHeaderField("Location");
        connection.disconnect();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(location)).addCategory(Intent.CATEGORY_BROWSABLE);
        String receiver = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name;
        assertEquals(RedirectUriReceiverActivity.class.getName(), receiver);
        Activity redirect = Robolectric.buildActivity(RedirectUriReceiverActivity.class, link).setup().get();
        Intent handled = shadowOf(redirect).getNextStartedActivity();
        assertNotNull(handled);
        flow.pause().stop().newIntent(handled).restart().start().resume();
        returnResult();
    }

    /** The user closes the browser without signing in. */
    void close() {
        flow.pause().stop().restart().start().resume();
        returnResult();
    }

    /** AppAuth's activity finished with a result: the host delivers it to the app's activity. */
    private void returnResult() {
        ShadowActivity finished = shadowOf(flow.get());
        assertTrue(flow.get().isFinishing());
        app.receiveResult(request, finished.getResultCode(), finished.getResultIntent());
    }
}
