/*
 * Backs the settings screen. Click handlers fire LiveButtonClick events that the screen observes,
 * and visibility getters turn feature checks into View.VISIBLE or View.GONE. Advanced settings
 * show when the application features data enables them, and notification settings show when the
 * web app service reports PeopleFirst APIs. The general area shows if either one does. getVersion
 * builds a label from a string resource and the installed version name.
 */
package com.selnonex.peoplefirst.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.content.pm.PackageManager
import android.view.View
import com.selnonex.peoplefirst.R
import com.selnonex.peoplefirst.services.PeopleFirstWebAppServiceIfc
import com.selnonex.peoplefirst.util.LiveButtonClick
import com.selnonex.pfcore.util.Logger
import com.selnonex.talksuitecore.persistence.TalkSuiteLiveRepositoryIfc
import org.koin.java.standalone.KoinJavaComponent

class SettingsViewModel(application: Application) : AndroidViewModel(application) {
    private val pfWebAppService: PeopleFirstWebAppServiceIfc = KoinJavaComponent.get(PeopleFirstWebAppServiceIfc::class.java)
    private val talkSuiteLiveRepo: TalkSuiteLiveRepositoryIfc by KoinJavaComponent.inject(TalkSuiteLiveRepositoryIfc::class.java)


    val clearMessageHistoryAction = LiveButtonClick()

    /**
     * The View argument is unused; the method only signals observers of the matching action.
     */
    fun onClearMessageHistoryButtonClick(ignored: View) {
        clearMessageHistoryAction.notifyClicked()
    }

    val signOutAction = LiveButtonClick()

    fun onSignOutButtonClick(ignored: View) {
        signOutAction.notifyClicked()
    }

    val privacyPolicyAction: LiveButtonClick = LiveButtonClick()

    fun onPrivacyPolicyClick(ignored: View) {
        privacyPolicyAction.notifyClicked()
    }

    /**
     * Kept private and handed out through openAdvancedSettingsAction rather than exposed as a
     * property.
     */
    private val advancedSettingsClick = LiveButtonClick()

    fun openAdvancedSettingsAction(): LiveButtonClick {
        return advancedSettingsClick
    }

    fun onAdvancedSettingsButtonClick(ignored: View) {
        advancedSettingsClick.notifyClicked()
    }

    val notificationsSettingsAction: LiveButtonClick = LiveButtonClick()

    fun onNotificationsSettingsClick(ignored: View) {
        notificationsSettingsAction.notifyClicked()
    }

    //Visibility methods for view
    fun advancedSettingsVisibilityValue(): Int {
        return if (advancedSettingsVisibility()) View.VISIBLE else View.GONE
    }

    fun notificationSettingsVisibilityValue(): Int {
        return if (notificationSettingsVisibility()) View.VISIBLE else View.GONE
    }

    fun getGeneralAreaVisibility(): Int {
        // With advanced off and notifications on the result is VISIBLE; it is GONE only when both
        // are off.
        return if (notificationSettingsVisibility() || advancedSettingsVisibility()) View.VISIBLE else View.GONE
    }


    fun getVersion(): String? {
        var version: String? = null
        val versionHeadKey = getApplication<Application>().getString(R.string.version_head_text)
        try {
            // The resource text and the version name are joined with no separator, e.g. prefix +
            // "1.2.0".
            version =
                versionHeadKey + getApplication<Application>().packageManager
                    .getPackageInfo(getApplication<Application>().packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // On this exception version stays null, so the caller gets null rather than a partial
            // label.
            Logger.debug(TAG, "Could not get the version details.")
        }
        return version
    }

    private fun advancedSettingsVisibility(): Boolean {
        // Missing features data or a null flag both count as hidden.
        return talkSuiteLiveRepo.applicationFeaturesData.value?.advancedSettings == true
    }

    private fun notificationSettingsVisibility(): Boolean {
        return pfWebAppService.hasPeopleFirstApis()
    }

    fun isPrivacyPolicyVisible() : Boolean {
        // Visible as soon as any privacy policy value has been loaded.
        return talkSuiteLiveRepo.privacyPolicy.value != null
    }

    companion object {
        private val TAG = SettingsViewModel::class.java.simpleName
    }
}
