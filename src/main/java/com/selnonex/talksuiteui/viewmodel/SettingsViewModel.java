/*
 * Backs the settings screen through data binding, turning button taps into LiveButtonClick events
 * that an observer (presumably the screen) reacts to. Layout click handlers only call
 * notifyClicked, and observers reach the events through the matching getters. Two ObservableInt
 * visibility flags start as View.GONE, and the class never changes them, so whoever holds them
 * must set them. The version label comes from the package manager, and the sign-out rule is read
 * from an ApplicationConfiguration that Koin resolves lazily.
 */
package com.selnonex.talksuiteui.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.ObservableInt;
import android.view.View;

import com.selnonex.pfcore.util.Logger;
import com.selnonex.talksuitecore.persistence.TalkSuiteLiveRepositoryIfc;
import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.services.ApplicationConfiguration;
import com.selnonex.talksuiteui.util.LiveButtonClick;

import kotlin.Lazy;

import org.koin.java.standalone.KoinJavaComponent;

public class SettingsViewModel extends AndroidViewModel {

    private static final String TAG = SettingsViewModel.class.getSimpleName();
    /**
     * Shared with whoever shows the sign-out progress spinner; setting it on the returned object
     * updates bound views.
     */
    private final ObservableInt signOutSpinnerVisibility = new ObservableInt(View.GONE);
    private Lazy<TalkSuiteLiveRepositoryIfc> talkSuiteLiveRepo = KoinJavaComponent.inject(TalkSuiteLiveRepositoryIfc.class);
    /**
     * Lazy injection, so Koin looks up the configuration only on the first getValue call, in
     * signOutVisibily.
     */
    private Lazy<ApplicationConfiguration> config = KoinJavaComponent.inject(ApplicationConfiguration.class);
    private ObservableInt privacyPolicyVisibility = new ObservableInt(View.GONE);
    private final LiveButtonClick clearMessageHistory = new LiveButtonClick();
    private final LiveButtonClick signoutClick = new LiveButtonClick();
    private final LiveButtonClick privacyPolicyClick = new LiveButtonClick();

    public SettingsViewModel(final Application application) {
        super(application);
    }

    public LiveButtonClick getClearMessageHistoryAction() {
        return clearMessageHistory;
    }

    public LiveButtonClick getSignOutAction() {
        return signoutClick;
    }

    /**
     * The View parameter fits the layout onClick binding signature and is ignored.
     */
    public void onClearMessageHistoryButtonClick(final View view) {
        clearMessageHistory.notifyClicked();
    }

    public void onSignOutButtonClick(final View view) {
        signoutClick.notifyClicked();
    }

    public void onPrivacyPolicyClick(final View view) {
        privacyPolicyClick.notifyClicked();
    }

    public LiveButtonClick getPrivacyPolicyAction() {
        return privacyPolicyClick;
    }

    /**
     * Prefixes the version_head_text resource to versionName, so a head of "Version " and a
     * versionName of "2.1" give "Version 2.1". Returns null if the app's own package lookup fails.
     */
    public String getVersion() {
        String version = null;

        try {
            final PackageInfo pInfo = getApplication().getPackageManager().getPackageInfo(getApplication().getPackageName(), 0);
            version = getApplication().getString(R.string.version_head_text) + pInfo.versionName;
        } catch (final PackageManager.NameNotFoundException e) {
            Logger.debug(TAG, "Could not get the version details.");
        }

        return version;
    }


    public ObservableInt getPrivacyPolicyVisibility() {
        return privacyPolicyVisibility;
    }

    public String getPageName() {
        return getApplication().getApplicationContext().getString(R.string.settings);
    }

    /**
     * Offers sign-out only when the configuration allows signing in.
     */
    public boolean signOutVisibily() {
        return config.getValue().canSignIn();
    }

    public ObservableInt signOutSpinnerVisibility() {
        return signOutSpinnerVisibility;
    }

}
