/*
 * Sends analytics events as the main screen moves between views and remembers the last view
 * opened. Each to* method sends one analytics value. toChatView and toWebView also store a
 * fragment tag, which getLastViewTag reads back. Both dependencies are taken from Koin when the
 * view model is built.
 */
package com.selnonex.peoplefirst.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import com.selnonex.pfcore.model.analytics.AnalyticValue
import com.selnonex.pfcore.services.AnalyticsSecureServiceIfc
import com.selnonex.talksuitecore.persistence.ApplicationPropertyRepositoryIfc
import org.koin.java.standalone.KoinJavaComponent
import org.koin.standalone.KoinComponent

class PFMainViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    private val analyticsService: AnalyticsSecureServiceIfc = KoinJavaComponent.get(AnalyticsSecureServiceIfc::class.java)
    private val appRepo: ApplicationPropertyRepositoryIfc = KoinJavaComponent.get(ApplicationPropertyRepositoryIfc::class.java)

    fun getLastViewTag(): String? {
        // Returns the tag written last, e.g. "WebViewFragment" after toWebView; the return type
        // allows null.
        return appRepo.readLastViewProperty()
    }

    fun startup() {
        analyticsService.sendAnalytics(AnalyticValue.TALKSUITE_CONNECT)
    }

    fun toChatView() {
        analyticsService.sendAnalytics(AnalyticValue.CHAT_VIEWED)
        appRepo.writeLastViewProperty("PFChatViewFragment")
    }

    fun toSettingsView() {
        // No tag is stored here, so getLastViewTag still reports the chat or web view that was
        // opened before settings.
        analyticsService.sendAnalytics(AnalyticValue.SETTING_VIEW)
    }

    fun toWebView() {
        analyticsService.sendAnalytics(AnalyticValue.WEBVIEW_OPEN)
        appRepo.writeLastViewProperty("WebViewFragment")
    }
}
