/*
 * Settings screen view model that exposes click events for advanced and notification settings and
 * computes section visibility. Notification settings show whenever the web app service reports
 * People First APIs. The general area shows if notification settings or advanced settings are
 * visible. Advanced settings visibility starts as GONE; callers can change it through its getter.
 */
package com.selnonex.peoplefirst.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.ObservableInt;
import android.view.View;

import com.selnonex.peoplefirst.services.PeopleFirstWebAppServiceIfc;
import com.selnonex.peoplefirst.util.LiveButtonClick;

import org.koin.java.standalone.KoinJavaComponent;

public class PFSettingsViewModel extends AndroidViewModel {
    private final PeopleFirstWebAppServiceIfc pfWebAppService;
    private final LiveButtonClick advancedSettingsClick;
    private final LiveButtonClick nottificationSettingsClick;
    private final ObservableInt advancedSettingsVisibility;

    public PFSettingsViewModel(Application application) {
        super(application);
        this.pfWebAppService = KoinJavaComponent.get(PeopleFirstWebAppServiceIfc.class);
        this.advancedSettingsClick = new LiveButtonClick();
        this.nottificationSettingsClick = new LiveButtonClick();
        // Starts hidden, so the general area depends only on the API check until a caller sets
        // this to VISIBLE.
        this.advancedSettingsVisibility = new ObservableInt(View.GONE);

    }

    public LiveButtonClick openAdvancedSettingsAction() {
        return advancedSettingsClick;
    }

    public void onAdvancedSettingsButtonClick(View view) { advancedSettingsClick.notifyClicked(); }

    public ObservableInt getAdvancedSettingsVisibility() {
        return advancedSettingsVisibility;
    }

    /**
     * Maps the API check to a View constant for binding; it is computed on every call, not cached.
     */
    public int notificationSettingsVisibilityValue() { return notificationSettingsVisibility() ? View.VISIBLE : View.GONE; }

    private boolean notificationSettingsVisibility() {
        return pfWebAppService.hasPeopleFirstApis();
    }

    public int getGeneralAreaVisibility() {
        // Example: with no APIs and advanced GONE the result is GONE; if either is present the
        // result is VISIBLE.
        return ((notificationSettingsVisibility() || advancedSettingsVisibility.get() == View.VISIBLE)? View.VISIBLE: View.GONE);
    }

    public void onNotificationsSettingsClick(View view) {
        nottificationSettingsClick.notifyClicked();
    }

    public LiveButtonClick getNotificationsSettingsAction() {
        return nottificationSettingsClick;
    }
}
