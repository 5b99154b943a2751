/*
 * Starts App Center with its Analytics and Crashes modules for the application that owns the given
 * activity; both activities here call it first thing in onCreate.
 */
package com.selnonex.peoplefirst.ui;

import android.support.v7.app.AppCompatActivity;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

public class ActivityMonitor {

    public void startMonitoring(AppCompatActivity activity) {
        AppCenter.start(activity.getApplication(), "YOUR_APP_CENTER_SECRET", Analytics.class, Crashes.class);
    }
}
