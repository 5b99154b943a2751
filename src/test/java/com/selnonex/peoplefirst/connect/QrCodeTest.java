/*
 * Walks the launch screen's Connect button into the QR scanner activity and feeds a scan result
 * back by hand. Set-up clicks Connect, idles the main looper and captures the intent started for a
 * result. Each test builds the scanner with that intent, makes it produce a result, and passes
 * that result back to the launch activity through its shadow. Camera permission is granted only in
 * scanned; the refused-camera test instead passes a denied result to onRequestPermissionsResult.
 */
package com.selnonex.peoplefirst.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.selnonex.peoplefirst.ConnectFlow;
import com.selnonex.peoplefirst.ui.PFMainActivity;
import com.selnonex.talksuitecore.persistence.TalkSuiteLiveRepositoryIfc;
import com.selnonex.talksuiteui.ui.ScanQRCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import servers.DiscoveryServer;

/**
 * Connect opens the QR scanner; the test hands it the decoded result its camera view would pass on, and the
 * launch screen connects (or shows the invalid-code dialog, or its buttons again when the camera is refused).
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {
    private DiscoveryServer servers;
    private String discover;
    private Activity launch;
    private IntentForResult scan;

    @Before
    public void openScanner() throws Exception {
        servers = new DiscoveryServer();
        discover = servers.addBot("bot1", "uk", "live");
        // Camera is switched on in the tenant's features before the launch screen opens.
        servers.features.set("uk", "live", "{\"camera\":true}");
        launch = ConnectFlow.launch().get();
        ConnectFlow.launchScreen(launch).connectButton.performClick();
        // Idling lets the click's posted work start the scanner before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        scan = shadowOf(launch).getNextStartedActivityForResult();
        assertEquals(ScanQRCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The same intent also sits in the plain started-activity list.
        assertEquals(scan.intent, shadowOf(launch).getNextStartedActivity());
    }

    @After
    public void stopServers() throws Exception {
        servers.close();
    }

    @Test
    public void scannedDiscoveryUrlConnects() throws Exception {
        scanned(discover);
        ConnectFlow.next(launch, PFMainActivity.class);
        assertNotNull(KoinJavaComponent.get(TalkSuiteLiveRepositoryIfc.class).getConversation());
    }

    @Test
    public void invalidCodeShowsItsDialog() throws Exception {
        scanned("https://example.com/menu");
        // The invalid-code dialog is recognised by its title, taken from the UI library's string
        // resources.
        assertEquals(launch.getString(com.selnonex.talksuiteui.R.string.discovery_url_error_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // After the bad scan, Connect is visible again.
        assertEquals(View.VISIBLE, ConnectFlow.launchScreen(launch).connectButton.getVisibility());
    }

    @Test
    public void refusedCameraBringsConnectBack() {
        // create only, not setup: the scanner gets its permission answer by hand below.
        ScanQRCodeActivity scanner = Robolectric.buildActivity(ScanQRCodeActivity.class, scan.intent).create().get();
        scanner.onRequestPermissionsResult(10, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        returnResult(scanner);
        assertEquals(View.VISIBLE, ConnectFlow.launchScreen(launch).connectButton.getVisibility());
    }

    private void scanned(String text) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // setup runs the scanner's full start-up with the camera permission already granted.
        ScanQRCodeActivity scanner = Robolectric.buildActivity(ScanQRCodeActivity.class, scan.intent).setup().get();
        // handleResult gets a QR Result with the given text and no raw bytes or result points.
        scanner.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        returnResult(scanner);
    }

    private void returnResult(Activity scanner) {
        // Passes the scanner's result code and intent back to the launch activity for the request
        // captured in set-up; idling then runs whatever the launch screen posts in response.
        shadowOf(launch).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
