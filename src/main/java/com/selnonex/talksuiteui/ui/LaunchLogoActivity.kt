/*
 * Launch screen that runs sign-in. It takes a discovery URL from a deep link or a QR scan result
 * and hands it to DiscoveryViewModel. It then reacts to that view model's LiveData by choosing an
 * auth option, running OpenID authorization, or preparing the chat service launch. Connectivity
 * callbacks toggle a network-lost snackbar, and while networkStatus is still false they may start
 * an automatic reconnect or show a forced sign-out dialog. Conversation status strings from
 * LaunchLogoViewModel choose between opening the main activity, showing a continue dialog, or
 * reconnecting.
 */
package com.selnonex.talksuiteui.ui

import android.app.Activity
import android.app.AlertDialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.content.IntentFilter
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.app.AppCompatActivity
import android.widget.Toast

import com.selnonex.pfcore.services.ConnectivityReceiver
import com.selnonex.pfcore.util.Logger
import com.selnonex.talksuitecore.model.ApplicationFeaturesData
import com.selnonex.talksuitecore.persistence.AuthLegacyDataHandler
import com.selnonex.talksuitecore.persistence.StorableTalkSuiteRepositoryIfc
import com.selnonex.talksuitecore.persistence.TalkSuiteLiveRepositoryIfc
import com.selnonex.talksuitecore.services.TalkSuiteStateHouseKeeping
import com.selnonex.talksuiteui.R
import com.selnonex.talksuiteui.databinding.ActivityLaunchLogoBinding
import com.selnonex.talksuiteui.services.ApplicationConfiguration
import com.selnonex.talksuiteui.viewmodel.DiscoveryViewModel
import com.selnonex.talksuiteui.viewmodel.LaunchLogoViewModel

import net.openid.appauth.AuthorizationResponse

import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

private const val CONNECT_REQUEST = 20
private const val TAG = "LaunchLogoActivity"

/**
 * The class is open, and a subclass can supply its own LaunchLogoViewModel through the overridable
 * viewModel property.
 */
open class LaunchLogoActivity : AppCompatActivity(), ConnectivityReceiver.ConnectivityReceiverListener {
    protected open val viewModel: LaunchLogoViewModel by viewModel()
    private val tsHouseKeeping: TalkSuiteStateHouseKeeping by inject()
    private val connectivityReceiver: ConnectivityReceiver = ConnectivityReceiver()
    private val config: ApplicationConfiguration by inject()
    private val dataHandler: AuthLegacyDataHandler by inject()
    private val talkSuiteLiveRepo: TalkSuiteLiveRepositoryIfc by inject()
    private val storableTsRepo: StorableTalkSuiteRepositoryIfc by inject()
    private val mainActivityProvider: MainActivityProviderIfc by inject()
    /**
     * Created in onCreate with this activity. Results arriving under request code 1000 are passed
     * to its handleAuthenticated.
     */
    private lateinit var authenticationActivity: OICAuthenticationActivity
    private lateinit var discoveryViewModel: DiscoveryViewModel
    private lateinit var launchLogoBinding: ActivityLaunchLogoBinding
    /**
     * Holds the last connectivity state handled. It starts false, so the first connected callback
     * can already trigger the forced sign-out or the auto reconnect branch.
     */
    private var networkStatus: Boolean = false
    private lateinit var uiComponents: LaunchLogoUIComponents

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        tsHouseKeeping.observe(this)
        authenticationActivity = OICAuthenticationActivity(this)
        // This view model is scoped to the activity through ViewModelProviders, while viewModel
        // comes from Koin.
        discoveryViewModel = ViewModelProviders.of(this).get(DiscoveryViewModel::class.java)
        // The launching intent's extra defaults to false. authenticate() reads this value to reset
        // authentication before authorizing.
        discoveryViewModel.authChange.value = this.intent.getBooleanExtra("authenticationChange", false)
        // The binding must exist before LaunchLogoUIComponents is built, because that class's
        // property initializers read launchLogoBinding.root and would throw on an uninitialized
        // lateinit.
        launchLogoBinding = DataBindingUtil.setContentView(this, R.layout.activity_launch_logo)
        launchLogoBinding.viewModel = viewModel
        uiComponents = LaunchLogoUIComponents()
        // Button listeners and LiveData observers are attached before a deep link can start
        // discovery below.
        this.observeViewModel()
        this.handleIncomingIntents(intent)
        // The receiver stays registered until onDestroy, while its listener is attached only
        // between onResume and onPause.
        registerReceiver(connectivityReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        uiComponents = LaunchLogoUIComponents()
    }

    /**
     * Deep links that reach an already running instance go through the same handling as the one in
     * onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.handleIncomingIntents(intent)
    }

    /**
     * Only ACTION_VIEW intents are handled; a missing or invalid URI shows the invalid-QR dialog,
     * and a valid one passes its https discovery URL (a schema link's query part) to discovery.
     */
    private fun handleIncomingIntents(intent: Intent) {
        val action = intent.action
        val data = intent.data
        if (Intent.ACTION_VIEW == action) {
            data?.let {
                if (discoveryViewModel.isDiscoveryUrlValid(it.toString())) {
                    discoveryViewModel.runWithDeepLink(if (it.scheme == "https") it.toString() else it.query)
                    // This return exits the whole function, not just the let block, so a valid
                    // link skips handleInvalidQR below.
                    return
                }
            }
            handleInvalidQR()
        }
    }

    /**
     * Request codes other than 20 and 1000 are ignored. The scan outcomes other than a valid
     * barcode end with setAuthenticating(false), undoing the flag that connectButton set.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int,
                                  data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Result of the QR code scan screen
            requestCode == 20 -> {
                when (resultCode) {
                    Activity.RESULT_OK ->
                        if (null != data) {
                            if (discoveryViewModel.isDiscoveryUrlValid(data.getStringExtra("BARCODE"))) {
                                // Discovery data is cleared so that initiateAuthentication's
                                // observer, which ignores null, cannot act on a result left over
                                // from an earlier scan.
                                discoveryViewModel.discoveryLiveData.value = null
                                viewModel.clearSignInData()
                                discoveryViewModel.runDiscovery(data.getStringExtra("BARCODE"))
                            } else {
                                handleInvalidQR()
                                viewModel.setAuthenticating(false)
                            }
                        }
                    Activity.RESULT_CANCELED -> viewModel.setAuthenticating(false)
                    // The scanner returns RESULT_FIRST_USER to signal access denied, which is
                    // reported with a snackbar.
                    Activity.RESULT_FIRST_USER -> {
                        Snackbar.make(launchLogoBinding.root, R.string.access_denied, Snackbar.LENGTH_LONG).show()
                        viewModel.setAuthenticating(false)
                    }
                    else -> viewModel.setAuthenticating(false)
                }
            }
            // Result of the OpenID authorization flow
            requestCode == 1000 ->
                if (data != null && AuthorizationResponse.fromIntent(data) != null)
                    // The result counts as authorization only if AuthorizationResponse.fromIntent
                    // parses one from data. Otherwise, or when handleError runs, the flow resets
                    // through handleUnidentifiedResult.
                    authenticationActivity.handleAuthenticated(object : OICAuthenticationActivity.AuthHandler {
                        override fun handleSuccess() {
                            viewModel.prepareChatServiceLaunch()
                        }

                        override fun handleError() {
                            handleUnidentifiedResult()
                        }
                    }, data)
                else handleUnidentifiedResult()
        }
    }

    /**
     * Returns the screen to its idle state by clearing discovery data and view model data and
     * dropping the authenticating flag.
     */
    private fun handleUnidentifiedResult() {
        Logger.debug("LaunchLogoActivity", "Activity result not identified")
        discoveryViewModel.discoveryLiveData.value = null
        viewModel.clearData()
        viewModel.setAuthenticating(false)
    }

    /**
     * The reconnect option is hidden and sign-in data cleared before the error dialog appears.
     */
    private fun handleInvalidQR() {
        viewModel.setReconnectVisibility(false)
        viewModel.clearSignInData()
        val builder = AlertDialog.Builder(this, R.style.AlertDialogCustom)
        builder.setTitle(R.string.discovery_url_error_title)
                .setMessage(R.string.discovery_url_error_text)
                .setPositiveButton(R.string._continue) { dialog, _ ->
                    Logger.debug("LaunchLogoActivity", "Invalid Discovery url")
                    dialog.dismiss() }
        val alert = builder.create()
        // Because the dialog is not cancelable, back or an outside touch cannot close it; only the
        // continue button can.
        alert.setCancelable(false)
        alert.show()
    }

    override fun onResume() {
        super.onResume()
        connectivityReceiver.setConnectivityReceiverListener(this)
    }

    override fun onPause() {
        super.onPause()
        connectivityReceiver.removeConnectivityReceiverListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(connectivityReceiver)
    }
    /**
     * Example traces. Connected, canSignIn true, networkStatus false and shouldForceSignOut true:
     * data is cleared and the dialog shown, and the method returns with networkStatus still false,
     * so the next connected callback shows the dialog again. Connected with networkStatus already
     * true: only networkAvailable runs. Disconnected: the flag drops to false, arming both
     * branches for the next connection.
     */
    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        if (isConnected) {
            networkAvailable()
            Logger.debug("LaunchLogoActivity", "Network available")
            // When sign-in is not possible, the method goes straight to initial connect and
            // discovery. It returns before networkStatus is set, so this branch runs on every
            // connected callback.
            if (!config.canSignIn()) {
                viewModel.prepareInitialConnect()
                discoveryViewModel.checkDiscovery()
                return
            } else if (!networkStatus && dataHandler.shouldForceSignOut()) {
                viewModel.clearData()
                uiComponents.forceSignOutDialog.show()
                return
            } else if (!networkStatus && storableTsRepo.readAutoReconnect() && !dataHandler.shouldForceSignOut()) {
                runReconnect()
            }
            // This is reached only on the fall-through paths, so neither early return marks the
            // network as seen.
            networkStatus = true
        } else {
            networkStatus = false
            networkLost()
        }
    }

    /**
     * The snackbar uses LENGTH_INDEFINITE, so it stays until networkAvailable dismisses it.
     */
    private fun networkLost() {
        viewModel.setAuthenticating(true)
        uiComponents.networkLostSnackbar.show()
        Logger.debug("LaunchLogoActivity", "Network connectivity lost")
    }

    private fun networkAvailable() {
        viewModel.setAuthenticating(false)
        uiComponents.networkLostSnackbar.dismiss()
    }

    /**
     * Called by the reconnect button, the forced sign-out dialog, auto reconnect and several
     * conversation statuses. Without a stored bot URL it fails at once and leaves the
     * authenticating flag alone. Otherwise discovery is rechecked, and its outcome arrives through
     * the discoveryResult, discoveryError and initialisedSystemType observers.
     */
    internal fun runReconnect() {
        Logger.debug("LaunchLogoActivity", "Starting reconnecting process")
        if (storableTsRepo.getConnectionToBotUrl() == null) {
            failBotConnection("QR does not exist")
            return
        }
        viewModel.setAuthenticating(true)
        discoveryViewModel.checkDiscovery()
    }

    /**
     * Shared failure path for a missing bot URL, a discovery error and a connection timeout, each
     * passing its own reason text.
     */
    internal fun failBotConnection(reasonMessage: String) {
        viewModel.failBotConnection(reasonMessage)
    }

    /**
     * "authSystem" leads to token acquisition. Any other value, including null, goes straight to
     * prepareChatServiceLaunch.
     */
    private fun observeInitialisedSystemType() {
        discoveryViewModel.initialisedSystemType.observe(this, Observer<String> {
            if (it == "authSystem") {
                Logger.debug("LaunchLogoActivity", "Existing user on reconnect, aquiring token")
                initiateAuthentication()
            } else {
                viewModel.prepareChatServiceLaunch()
            }
        })
    }

    /**
     * Starts fetchDiscovery and then waits for the first non-null discoveryLiveData value. Null
     * values are ignored.
     */
    private fun initiateAuthentication() {
        viewModel.setAuthenticating(true)
        discoveryViewModel.fetchDiscovery()
        discoveryViewModel.discoveryLiveData.observe(this, Observer {
            when {
                it == null -> return@Observer
                else -> discoveryViewModel.discoveryLiveData.removeObservers(this)
            }
            if (it.hasCurrentAuth()) authenticate()
            else {
                val options = it.auths
                val optionNames = options.map { it.authenticationName }.toTypedArray()
                // With exactly one auth option it is chosen without asking. Otherwise the user
                // picks from a dialog with index 0 preselected.
                if (optionNames.count() == 1) {
                    discoveryViewModel.updateCurrentAuth(options[0])
                    authenticate()
                } else {
                    AlertDialog.Builder(this, R.style.AlertDialogCustom)
                            .setTitle(this.getString(R.string.select_account))
                            .setSingleChoiceItems(optionNames, 0) { _, _ -> }
                            .setNegativeButton(this.getString(android.R.string.cancel)) { dialog, _ ->
                                dialog.dismiss()
                                // Cancelling leaves no auth chosen and clears the authenticating
                                // flag.
                                viewModel.setAuthenticating(false)
                            }
                            .setPositiveButton(this.getString(android.R.string.ok)) { dialog, _ ->
                                val listView = (dialog as AlertDialog).listView
                                // The item click listener is empty, so the choice is read from the
                                // dialog's ListView when OK is pressed. For example, with options
                                // [A, B] and B tapped, checkedItemPosition is 1 and options[1] is
                                // stored.
                                discoveryViewModel.updateCurrentAuth(options[listView.checkedItemPosition])
                                authenticate()
                                dialog.dismiss()
                            }.setCancelable(false)
                            .create().show()
                }
            }
        })
    }

    /**
     * If execute returns true, the chat launch is prepared at once. Otherwise the method does
     * nothing more, and the flow continues through onActivityResult or the cancel handler below.
     */
    internal fun authenticate() {
        if (discoveryViewModel.authChange.value == true) viewModel.resetAuthentication()

        if (authenticationActivity.execute(object : OICAuthenticationActivity.CancelHandler {
                    override fun handleCancel() {
                        viewModel.setAuthenticating(false)
                        // Clears the chosen auth option as well as the authenticating flag.
                        discoveryViewModel.updateCurrentAuth(null)
                    }
                }))
            viewModel.prepareChatServiceLaunch()
    }

    /**
     * Called once from onCreate. Calling it again would add duplicate observers and handle each
     * event twice.
     */
    private fun observeViewModel() {
        launchLogoBinding.connectButton.setOnClickListener {
            val intent = Intent(this, ScanQRCodeActivity::class.java)
            talkSuiteLiveRepo.startOfConversation.postValue(true)
            viewModel.setAuthenticating(true)
            // The request code 20 matches the scan branch in onActivityResult.
            startActivityForResult(intent, 20)
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
        }

        launchLogoBinding.reconnectButton.setOnClickListener {
            runReconnect()
        }

        observeDiscoveryResult()
        observeDiscoveryError()
        observeInitialisedSystemType()
        observeApplicationFeaturesData()
        observeRequireAuthentication()
        observeInitialiseConversationStatus()
    }

    private fun observeDiscoveryResult() {
        // A null result is passed on as false.
        discoveryViewModel.discoveryResult.observe(this, Observer<Boolean> { discoveryResult ->
            viewModel.handleAutoReconnect(discoveryResult ?: false)
        })

    }

    private fun observeDiscoveryError() {
        discoveryViewModel.discoveryError.observe(this, Observer<Boolean> {
            // Every emission shows the snackbar and fails the connection, whatever Boolean it
            // carries.
            Snackbar.make(launchLogoBinding.root, R.string.does_not_connect, Snackbar.LENGTH_LONG).show()
            failBotConnection("Error on discovery")
        })
    }

    private fun observeRequireAuthentication() {
        viewModel.requireAuthentication.observe(this, Observer { requireAuthentication ->
            if (requireAuthentication == true) {
                // The flag is reset before authentication starts. Otherwise LiveData would deliver
                // the stored true again to a new observer, for example after the activity is
                // recreated, and start authentication twice. The nested false emission is ignored
                // by this same check.
                viewModel.requireAuthentication.value = false
                initiateAuthentication()
            }
        })
    }

    private fun observeInitialiseConversationStatus() {
        // Null and unrecognized status strings are ignored. Only "connectionRetryStatus"
        // reconnects without a dialog, and "passwordExpiredStatus" also resets authentication
        // before reconnecting.
        viewModel.initializeConversationStatus.observe(this, Observer { conversationStatus ->
            conversationStatus?.let {
                when (it) {
                    "conversationRequested" -> handleStartConversation()
                    "passwordExpiredStatus" -> startContinueDialogue(R.string.credentials_change_title, R.string.credentials_change_text, object : ContinueDialogueCallBack {
                        override fun onContinue() {
                            viewModel.resetAuthentication()
                            runReconnect()
                        }
                    })
                    "conversationExpired" -> startContinueDialogue(R.string.expired_conversation_dialogue_title, R.string.expired_conversation_dialogue_text, object : ContinueDialogueCallBack {
                        override fun onContinue() {
                            runReconnect()
                        }
                    })
                    "connectionTimeOutStatus" -> startContinueDialogue(R.string.timeout_dialogue_title, R.string.timeout_dialogue_text, object : ContinueDialogueCallBack {
                        override fun onContinue() {
                            failBotConnection("Timeout on connection to the bot")
                        }
                    })
                    "connectionRetryStatus" -> {
                        runReconnect()
                        Toast.makeText(this, this.getString(R.string.time_out_toast), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    private fun observeApplicationFeaturesData() {
        talkSuiteLiveRepo.applicationFeaturesData.observe(this, Observer<ApplicationFeaturesData?> {
            // Any non-null features data starts the connection to the bot. Null emissions are
            // ignored.
            it?.let { viewModel.startConnectionToBot() }
        })
    }

    /**
     * Shows a non-cancelable dialog whose continue button runs the callback first and then
     * dismisses the dialog.
     */
    private fun startContinueDialogue(titleResource: Int, textResource: Int, callback: ContinueDialogueCallBack) {
        val builder = AlertDialog.Builder(this, R.style.AlertDialogCustom)
        builder.setTitle(this.resources.getString(titleResource))
                .setMessage(this.resources.getString(textResource))
                .setPositiveButton(R.string._continue) { dialog, _ ->
                    callback.onContinue()
                    dialog.dismiss() }
        val alert = builder.create()
        alert.setCancelable(false)
        alert.show()
    }

    internal fun handleStartConversation() {
        val mainActivityIntent = mainActivityProvider.getMainActivityIntent(this)
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task and clears the
        // activities above it, instead of stacking a new instance.
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(mainActivityIntent)
        this.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
        // Finishing removes the launch screen from the back stack once the conversation screen
        // opens.
        finish()
    }

    private interface ContinueDialogueCallBack {
        fun onContinue()
    }

    /**
     * An inner class, so its initializers can read launchLogoBinding and call runReconnect. Both
     * UI elements are built eagerly when an instance is constructed.
     */
    private inner class LaunchLogoUIComponents {
        val networkLostSnackbar: Snackbar = Snackbar.make(launchLogoBinding.root, R.string.no_network, Snackbar.LENGTH_INDEFINITE)
        val forceSignOutDialog: AlertDialog = createSignOutDialogue()

        private fun createSignOutDialogue(): AlertDialog {
            return AlertDialog.Builder(this@LaunchLogoActivity, R.style.AlertDialogCustom)
                    .setTitle(R.string.force_sign_in_title).setMessage(R.string.force_sign_in_text)
                    .setPositiveButton(R.string.common_signin_button_text) { dialog, _ ->
                        runReconnect()
                        dialog.dismiss()
                    }.create().also {
                        // The dialog is not cancelable, so pressing sign in, which runs
                        // runReconnect, is the only way to close it.
                        it.setCancelable(false)
                    }
        }
    }
}
