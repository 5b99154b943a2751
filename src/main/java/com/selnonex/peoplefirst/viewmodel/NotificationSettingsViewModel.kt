/*
 * Loads the server's notification settings into LiveData and writes changed settings back.
 * getNotificationSettings fetches and parses the settings, then posts them to
 * notificationSettingsData or flags notificationSettingsError. Each update method copies the held
 * settings, changes one flag and passes the copy to updateNotificationSettings, which first reads
 * the resource to get its etag and then sends the new body with that tag. Only a 200 reply to that
 * write replaces the held settings; every other outcome goes through errorUpdating. The show and
 * update methods read notificationSettingsData.value, so they act only after a fetch has posted
 * settings.
 */
package com.selnonex.peoplefirst.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.selnonex.peoplefirst.R
import com.selnonex.peoplefirst.model.pfresources.NotificationSetting
import com.selnonex.peoplefirst.model.pfresources.NotificationSettingsResponse
import com.selnonex.peoplefirst.model.pfresources.PeopleFirstResponse
import com.selnonex.peoplefirst.networking.HttpRequest
import com.selnonex.pfcore.util.Logger
import okhttp3.Response
import org.koin.java.standalone.KoinJavaComponent

class NotificationSettingsViewModel(application: Application) : AndroidViewModel(application) {
    internal val peopleFirstHttpRequest: HttpRequest by KoinJavaComponent.inject(HttpRequest::class.java)
    /**
     * Set to true only when the first fetch fails or returns a code other than 200; nothing here
     * resets it to false.
     */
    var notificationSettingsError: MutableLiveData<Boolean> = MutableLiveData()
        private set
    /**
     * Set to true by errorUpdating for every update that is refused, fails or cannot be attempted.
     */
    var notificationSettingsUpdateError: MutableLiveData<Boolean> = MutableLiveData()
        private set
    /**
     * Holds the settings last returned or accepted by the server; its value stays null until
     * getNotificationSettings succeeds.
     */
    var notificationSettingsData: MutableLiveData<NotificationSetting> = MutableLiveData()
        private set
    fun getPageName(): String {
        return getApplication<Application>().applicationContext.getString(R.string.notification_settings)
    }

    fun getNotificationSettings() {
        peopleFirstHttpRequest.execute(getApplication<Application>(),"notifications/settings?annotate=t", object : HttpRequest.ResponseCallback {
            override fun onResponse(response: Response) {
                // Any code but 200, such as 304 or 404, counts as failure, and the response is
                // closed before the error is reported.
                if (response.code() != 200) {
                    response.close()
                    onError()
                    return
                }
                val mapper = jacksonObjectMapper()
                val json: String = response.body()!!.string()
                // The TypeReference keeps the generic type, so Jackson builds a
                // NotificationSettingsResponse inside the wrapper and not a plain map.
                val fromJson: PeopleFirstResponse<NotificationSettingsResponse> = mapper.readValue(json, object : TypeReference<PeopleFirstResponse<NotificationSettingsResponse>>() {})
                // postValue can be called from any thread, so this callback does not need to run
                // on the main thread.
                notificationSettingsData.postValue(fromJson.dataBlock.notificationSetting)
            }
            override fun onError() {
                Logger.debug(TAG, "Unable to retrieve data for Notification Settings")
                notificationSettingsError.postValue(true)
            }
        })
    }

    fun showBotNotification(): Boolean {
        // The bot option shows whenever the server sent a value for it, true or false; only a null
        // flag hides it.
        return notificationSettingsData.value != null && notificationSettingsData.value!!.isSubscribedToBotNotifications != null
    }

    fun showDailyEmail(): Boolean {
        // The daily email option shows only while the general email subscription is on.
        return notificationSettingsData.value != null && notificationSettingsData.value!!.isSubscribedToEmails
    }

    fun updateReceiveBotNotifications(value: Boolean) {
        val notificationSettingsFinal = notificationSettingsData.value?.copy()
        // With no settings loaded, or a null bot flag, nothing is sent, and errorUpdating reposts
        // the stored settings so observers redraw from them.
        if (notificationSettingsFinal == null || notificationSettingsFinal.isSubscribedToBotNotifications == null) {
            errorUpdating()
            return
        }
        // The change is made on a copy: the held value stays the stored one until the server accepts it.
        notificationSettingsFinal.isSubscribedToBotNotifications = value

        updateNotificationSettings(notificationSettingsFinal)
    }

    fun updateSubscribedToEmails(value: Boolean) {
        val notificationSettingsFinal = notificationSettingsData.value?.copy()
        if (notificationSettingsFinal == null) {
            errorUpdating()
            return
        }
        notificationSettingsFinal.isSubscribedToEmails = value
        // Turning emails off also clears the daily email: value=false sends
        // isSubscribedToEmails=false and isSubscribedToDailyEmail=false. Turning emails on leaves
        // the daily flag as it was.
        if (!value) {
            notificationSettingsFinal.isSubscribedToDailyEmail = value
        }
        updateNotificationSettings(notificationSettingsFinal)
    }

    fun updateSubscribedToDailyEmails(value: Boolean) {
        val notificationSettingsFinal = notificationSettingsData.value?.copy()
        // The daily flag can change only while emails are on. Otherwise an error is reported only
        // if the request differs from the stored value: with stored daily=false, value=false
        // returns quietly and value=true reports an error.
        if (notificationSettingsFinal == null || !notificationSettingsFinal.isSubscribedToEmails) {
            if (notificationSettingsFinal == null || notificationSettingsFinal.isSubscribedToDailyEmail != value) {
                errorUpdating()
            }
            return
        }
        notificationSettingsFinal.isSubscribedToDailyEmail = value

        updateNotificationSettings(notificationSettingsFinal)
    }

    private fun updateNotificationSettings(notificationSetting: NotificationSetting) {
        val urlSuffix = "notifications/settings?annotate=t"
        // The body is built before any request is sent. It wraps the settings in
        // NotificationSettingsResponse, the type the fetch finds inside the reply's dataBlock.
        val updatedRequestBody = jacksonObjectMapper().writeValueAsString(NotificationSettingsResponse(notificationSetting))
        peopleFirstHttpRequest.execute(getApplication<Application>(), urlSuffix,  object : HttpRequest.ResponseCallback {
            override fun onResponse(response: Response) {
                if (response.code() != 200) {
                    response.close()
                    errorUpdating()
                    return
                }
                // The write is sent only after this read succeeds, and it carries the etag that
                // the read returned.
                val eTag: String = response.header("etag")!!
                peopleFirstHttpRequest.execute(getApplication<Application>(), urlSuffix, updatedRequestBody, object : HttpRequest.ResponseCallback {
                    override fun onResponse(response: Response) {
                        if (response.code() == 200) {
                            // Posts the copy that was sent rather than a parsed reply, so the held
                            // value matches what was written.
                            notificationSettingsData.postValue(notificationSetting)
                        } else {
                            response.close()
                            errorUpdating()
                            Logger.debug(TAG, response.message())
                        }
                    }

                    override fun onError() {
                        errorUpdating()
                    }
                }, eTag)
            }

            override fun onError() {
                Logger.debug(TAG, "Unable to retrieve data for Notification Settings")
                errorUpdating()
            }
        })
    }

    /**
     * Reposting the unchanged value sends it to observers again, so views bound to the settings
     * return to the stored state after a failed change.
     */
    internal fun errorUpdating() {
        notificationSettingsUpdateError.postValue(true)
        notificationSettingsData.postValue(notificationSettingsData.value)
    }
}
