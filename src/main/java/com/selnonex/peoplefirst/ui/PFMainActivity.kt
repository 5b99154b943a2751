/*
 * Main activity of this app. During fragment preparation it adds a hidden WebViewFragment, but
 * only when the repository allows the web app. It sends the push token to the server each time the
 * token changes. It routes navigation between chat, settings and web view: each switch tells
 * PFMainViewModel which view is now shown, and toCurrentView goes back to the view named by
 * getLastViewTag. The back button goes to the web view while it is visible. Resuming clears all
 * notifications, and the launch screen intent restarts the task with PFLaunchLogoActivity.
 */
package com.selnonex.peoplefirst.ui

import android.app.NotificationManager
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils

import com.google.firebase.messaging.FirebaseMessaging
import com.selnonex.peoplefirst.R
import com.selnonex.peoplefirst.ui.transitions.ToWebViewTransition
import com.selnonex.peoplefirst.viewmodel.PFMainViewModel
import com.selnonex.pfcore.util.Logger
import com.selnonex.talksuitecore.model.EventRequestIfc
import com.selnonex.talksuitecore.persistence.BotLiveRepositoryIfc
import com.selnonex.talksuitecore.persistence.TalkSuiteLiveRepositoryIfc
import com.selnonex.talksuiteui.ui.MainActivity
import com.selnonex.talksuiteui.ui.transitions.CloseSettingsTransition
import com.selnonex.talksuiteui.ui.transitions.ToChatViewTransition
import com.selnonex.talksuiteui.ui.transitions.ToSettingsTransition

import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Top-level value, used as the log tag below.
 */
private val TAG = PFMainActivity::class.java.simpleName

class PFMainActivity : MainActivity(), ToWebViewTransition, ToSettingsTransition,
    ToChatViewTransition, CloseSettingsTransition {

    private val viewModel: PFMainViewModel by viewModel()
    private val eventService: EventRequestIfc by inject()

    private val repository: BotLiveRepositoryIfc by inject()
    private val talksuiteLiveRepo: TalkSuiteLiveRepositoryIfc by inject()

    /**
     * Stays null when showWebApp was false during fragment preparation; toWebView then does
     * nothing and back presses go to the base class.
     */
    private var webViewFragment: WebViewFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // prepare view model
        observeData()
        viewModel.startup()
    }

    override fun prepareFragments() {
        super.prepareFragments()

        // prepare webview fragment
        prepareWebViewFragment()
    }

    private fun prepareWebViewFragment() {

        val transaction = supportFragmentManager.beginTransaction()

        // if web app feature available, then add WebViewFragment hidden
        if(repository.showWebApp()) {
            //webview
            webViewFragment = WebViewFragment()
            // Added under the tag "WebViewFragment", the same string toFragmentTransaction matches
            // to choose the web view, and hidden right away.
            transaction.add(R.id.main_container, webViewFragment!!, "WebViewFragment")
            transaction.hide(webViewFragment!!)
        }

        transaction.commit()
    }


    private fun observeData() {

        // Runs for each new token value while this activity's lifecycle is active. It turns
        // Firebase auto-init on if it was off, then posts a non-empty token to the server.
        talksuiteLiveRepo.notificationRefreshToken.observe(this, object: Observer<String> {
            override fun onChanged(deviceToken: String?) {
                // Notifications
                val instance = FirebaseMessaging.getInstance()
                if (!instance.isAutoInitEnabled) {
                    instance.isAutoInitEnabled = true
                }

                // TextUtils.isEmpty is true for both null and an empty token, so neither one is
                // sent.
                if (!TextUtils.isEmpty(deviceToken)) {

                    try {
                        // The ANDROID_ID from secure settings is sent together with the token.
                        val deviceId = Settings.Secure.getString(
                            applicationContext.contentResolver,
                            Settings.Secure.ANDROID_ID
                        )

                        // Nests the pair under "value", so for token abc and id 42 the event body
                        // is {"value":{"deviceToken":"abc","deviceId":"42"}}.
                        val jsonObject = JSONObject()
                        jsonObject.put("deviceToken", deviceToken)
                        jsonObject.put("deviceId", deviceId)
                        val jsonBuddyObject = JSONObject()
                        jsonBuddyObject.put("value", jsonObject)

                        eventService.execute("updateDeviceTokenGcm", jsonBuddyObject, null, null)
                    } catch (ex: JSONException) {
                        // A JSON failure is only logged at debug level, and the token from this
                        // change is not sent.
                        Logger.debug(TAG, ex.toString())
                    }

                }
            }

        })

    }


    /****************************************************************
     *
     * Fragment navigation target
     * transitions
     *
     *****************************************************************/

    override fun toCurrentView() {
        // go to last view
        toFragmentTransaction(viewModel.getLastViewTag())
    }


    /**
     * Closing settings returns to the last recorded view, which is not always the chat view.
     */
    override fun closeSettings() {
        toCurrentView()
    }

    /**
     * Each resume removes every notification this app has posted, not just the ones tied to the
     * current view.
     */
    override fun onResume() {
        super.onResume()

        // cancel all pending notifications
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()

    }


    // ****** Common fragment navigation
    private fun toFragmentTransaction(tag: String?) {

        // Any tag other than "WebViewFragment", including null, falls back to the chat view. For
        // example, "ChatViewFragment" and null both end in toChatView.
        when(tag) {

            "WebViewFragment" -> {
                toWebView(null)
            }

            else -> {
                // show chat view in front
                toChatView()
            }
        }
    }


    // ****** Back Button Handling

    override fun onBackPressed() {
        // While the web view is visible, the fragment handles back and the base handling is
        // skipped.
        if(webViewFragment != null && webViewFragment!!.isVisible) {
            webViewFragment!!.onBackPressed()
        }else {
            super.onBackPressed()
        }
    }


    /****************************************************************
     *
     * WebView
     * fragment navigation
     *
     *****************************************************************/

    override fun toWebView(url: String?) {
        // show webview fragment
        if(webViewFragment != null) {

            // A null url keeps the page that is already loaded; only a non-null url is loaded
            // before the switch.
            if(url != null) {
                webViewFragment!!.loadUrl(url)
            }

            toFragmentTransaction(webViewFragment)
            viewModel.toWebView()
        }
    }

    /**
     * The base class switches the fragment first, then the view model is told the chat view is
     * current.
     */
    override fun toChatView() {
        super.toChatView()
        viewModel.toChatView()
    }

    override fun toSettings() {
        super.toSettings()
        viewModel.toSettingsView()
    }


    // ****** Launch Logo activity(Override to change logo launch activity default)
    override fun getLaunchLogoIntent(): Intent {
        val intent = Intent(this, PFLaunchLogoActivity::class.java)
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so the
        // launch screen starts a fresh task and back cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        return intent
    }
}
