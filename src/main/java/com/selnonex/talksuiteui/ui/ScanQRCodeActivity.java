/*
 * Scans QR codes with the camera and hands the decoded text back to the caller as the activity
 * result. The camera permission is checked in onCreate and requested at runtime when missing on
 * API 23 and above. The scanner view is built once, on the first check that finds the permission
 * granted, and its camera runs between onResume and onPause. A non-empty scan returns RESULT_OK
 * with the text under BARCODE_EXTRA, empty text returns RESULT_CANCELED, and a refused permission
 * returns RESULT_PERMISSION_DENIED.
 */
package com.selnonex.talksuiteui.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.selnonex.pfcore.model.analytics.AnalyticValue;
import com.selnonex.pfcore.services.AnalyticsSecureServiceIfc;
import com.selnonex.talksuiteui.R;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.koin.java.standalone.KoinJavaComponent;

/**
 * Decode only qr-code barcodes and return them as a result of the intent response.
 */
public class ScanQRCodeActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    public static final String BARCODE_EXTRA = "BARCODE";
    /**
     * The value 1 equals Activity.RESULT_FIRST_USER, so it does not collide with RESULT_OK (-1) or
     * RESULT_CANCELED (0).
     */
    public static final int RESULT_PERMISSION_DENIED = 1;
    private static final int REQUEST_PERMISSION = 10;

    /**
     * Stays null until setupScanner runs, which is why onPause and onDestroy check it before
     * stopping the camera.
     */
    private ZXingScannerView scannerView = null;
    private AnalyticsSecureServiceIfc analyticsService = KoinJavaComponent.get(AnalyticsSecureServiceIfc.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setTitle(R.string.scan_prompt);
        supportActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            setupScanner();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION) {
            // An empty grantResults array, as when the request is interrupted, is treated as a
            // denial.
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // This only builds the view; onResume starts the camera.
                setupScanner();
            } else {
                setResultAndFinish(RESULT_PERMISSION_DENIED, null);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish of this activity, including those that return a result, uses this same
        // transition pair.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // setupScanner does nothing once the view exists, so repeated resumes reuse the one
            // view and only restart the camera.
            setupScanner();
            scannerView.setResultHandler(this);
            scannerView.startCamera();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (scannerView != null) {
            scannerView.stopCamera();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (scannerView != null) {
            scannerView.stopCamera();
        }
    }

    @Override
    public void handleResult(Result result) {
        // The analytics event is sent for every decoded result, including one with empty text.
        analyticsService.sendAnalytics(AnalyticValue.QR_CODE_SCAN());
        String barcodeValue = result.getText();

        if (barcodeValue.isEmpty()) {
            setResultAndFinish(RESULT_CANCELED, null);
        } else {
            // The launching intent is reused as the result data, so its original extras come back
            // along with the barcode.
            Intent intent = getIntent();
            intent.putExtra(BARCODE_EXTRA, barcodeValue);
            setResultAndFinish(RESULT_OK, intent);
        }
    }

    private void setupScanner() {
        if (scannerView == null) {
            List<BarcodeFormat> formats = new ArrayList<>();
            formats.add(BarcodeFormat.QR_CODE);
            scannerView = new ZXingScannerView(this);
            scannerView.setFormats(formats);
            setContentView(scannerView);
        }
    }

    private void setResultAndFinish(int result, Intent data) {
        setResult(result, data);
        finish();
    }
}
