/*
 * Runs the settings screen, turning actions posted by a fragment-scoped SettingsViewModel into
 * confirmation dialogs, repository resets and a sign-out request. onAttach resolves the host
 * callbacks, and onCreateView inflates the binding, fetches both view models and registers the
 * observers. Clearing history wipes the image caches, the journal and the message repository, then
 * leaves the screen. Sign-out clears the image caches and sends a removeDeviceRegistration event.
 * Its callback hides the spinner and, on success, posts the sign-out result to the activity-scoped
 * MainViewModel.
 */
package com.selnonex.talksuiteui.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.provider.Settings
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.bumptech.glide.Glide
import com.selnonex.pfcore.model.analytics.AnalyticValue
import com.selnonex.pfcore.services.AnalyticsSecureServiceIfc
import com.selnonex.pfcore.util.Logger
import com.selnonex.talksuitecore.model.EventRequestIfc
import com.selnonex.talksuitecore.model.Message
import com.selnonex.talksuitecore.networking.responsehandler.EventStatusCallback
import com.selnonex.talksuitecore.persistence.MessageJournalService
import com.selnonex.talksuitecore.persistence.MessageRepositoryIfc
import com.selnonex.talksuitecore.persistence.StorableTalkSuiteRepositoryIfc
import com.selnonex.talksuitecore.persistence.TalkSuiteLiveRepositoryIfc
import com.selnonex.talksuiteui.R
import com.selnonex.talksuiteui.databinding.FragmentSettingsPageBinding
import com.selnonex.talksuiteui.ui.transitions.ToPrivacyPolicyTransition
import com.selnonex.talksuiteui.util.DialogBox
import com.selnonex.talksuiteui.viewmodel.MainViewModel
import com.selnonex.talksuiteui.viewmodel.SettingsViewModel

import java.io.IOException

import org.json.JSONObject
import org.koin.android.ext.android.inject

open class SettingsFragment : Fragment() {

    private lateinit var binding: FragmentSettingsPageBinding
    private lateinit var viewModel: SettingsViewModel
    internal val analyticsService: AnalyticsSecureServiceIfc by inject()
    internal val messageRepository: MessageRepositoryIfc by inject()
    internal val eventService: EventRequestIfc by inject()

    private lateinit var mainViewModel: MainViewModel

    private val storableTSRepo: StorableTalkSuiteRepositoryIfc by inject()
    private val talkSuiteLiveRepo: TalkSuiteLiveRepositoryIfc by inject()

    internal val journalService: MessageJournalService by inject()

    private lateinit var backActionProvider: SelfBackActionProvider
    private lateinit var toPrivacyPolicyTransition: ToPrivacyPolicyTransition

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment wins over the activity as the privacy policy host; whichever is
        // chosen must implement ToPrivacyPolicyTransition or the cast throws.
        toPrivacyPolicyTransition = (parentFragment ?: activity) as ToPrivacyPolicyTransition
        // Only the parent fragment is consulted here, so this fragment must be nested in a
        // fragment that implements SelfBackActionProvider.
        backActionProvider = (parentFragment) as SelfBackActionProvider
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_page, container, false)
        viewModel = ViewModelProviders.of(this).get(SettingsViewModel::class.java)
        // Scoped to the activity, so the sign-out result posted later reaches whatever observes
        // the same MainViewModel instance.
        mainViewModel = ViewModelProviders.of(requireActivity()).get(MainViewModel::class.java)
        binding.viewModel = viewModel
        binding.backAction = backActionProvider

        // Observers are tied to viewLifecycleOwner, so they are re-registered on every view
        // creation and removed when the view is destroyed.
        observeViewModel(viewModel)

        // Sent each time the view is created, including when the fragment's view is rebuilt after
        // returning from the back stack.
        analyticsService.sendAnalytics(AnalyticValue.SETTING_VIEW)

        return binding.root
    }

    internal fun clearGlideCache() {
        val context = requireContext()
        Glide.get(context).clearMemory()
        // Glide clears memory on the calling thread but forbids clearing the disk cache on the
        // main thread, hence the separate thread.
        Thread(Runnable { Glide.get(context).clearDiskCache() }).start()
    }

    private fun observeViewModel(viewModel: SettingsViewModel?) {
        observeSignOutAction()
        observeClearMessageHistoryAction()
        observePrivacyPolicyAction()
        observePrivacyPolicyData()
    }

    private fun observePrivacyPolicyData() {
        talkSuiteLiveRepo.privacyPolicy.observe(viewLifecycleOwner, Observer {
            // The policy row is hidden while no policy text is loaded and reappears when the live
            // value gains text.
            viewModel.privacyPolicyVisibility.set(if (it?.text == null) View.GONE else View.VISIBLE)
        })
    }


    private fun observeClearMessageHistoryAction() {
        viewModel.clearMessageHistoryAction.observe(viewLifecycleOwner, Observer {
            DialogBox.show(requireActivity(), R.string.clear_history_title,
                    R.string.clear_history_rationale,
                    DialogBox.Actions.ContinueCancel,
                    object : DialogBox.ActionListener() {
                        override fun onPositiveClick() {
                            // Steps run in order: drop cached images, clear the journal, reset
                            // stored messages, record analytics, then leave the screen via back
                            // press.
                            clearGlideCache()
                            journalService.clear()
                            messageRepository.reset()
                            analyticsService.sendAnalytics(AnalyticValue.CLEAR_MESSAGES)
                            requireActivity().onBackPressed()
                        }

                        override fun onNegativeClick() {
                            Logger.error("SettingsActivity", "Clear message history canceled")
                        }

                    })
        })
    }

    private fun observePrivacyPolicyAction() {
        viewModel.privacyPolicyAction.observe(viewLifecycleOwner, Observer {
            // Reads the stored policy at click time instead of the live value, so a missing text
            // gives a snackbar instead of navigating.
            if (storableTSRepo.getPrivacyPolicy().text == null) {
                Snackbar.make(
                        binding.root,
                        R.string.unavailable_privacy_policy,
                        Snackbar.LENGTH_LONG
                ).show()
            } else {
                toPrivacyPolicyTransition.goToPrivacyPolicy()
            }
        })
    }

    private fun observeSignOutAction() {
        viewModel.signOutAction.observe(viewLifecycleOwner, Observer {

            DialogBox.show(requireActivity(), R.string.sign_out, R.string.sign_out_rationale,
                    DialogBox.Actions.ContinueCancel,
                    object : DialogBox.ActionListener() {
                        override fun onPositiveClick() {
                            clearGlideCache()
                            val context = requireContext()
                            // The device's ANDROID_ID identifies the registration to remove and is
                            // wrapped as {"value": id} in the request body.
                            val deviceToken = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                            val deviceId = JSONObject()
                            deviceId.put("value", deviceToken)
                            eventService.execute("removeDeviceRegistration", deviceId, null, SignOutEventStatusCallBack())
                            // The spinner is turned on after the request is dispatched; only the
                            // onSent and onFailed callbacks turn it off again.
                            viewModel.signOutSpinnerVisibility().set(View.VISIBLE)
                        }

                        override fun onNegativeClick() {
                            Logger.error("SettingsActivity", "Sign out canceled")
                        }

                    })
        })
    }



    /**
     * Reached only from a successful sign-out request, so the result is posted and analytics sent
     * after the server answered.
     */
    private fun signOut() {
        notifySignOut()
        analyticsService.sendAnalytics(AnalyticValue.SIGN_OUT)

    }

    private fun notifySignOut() {
        // postValue can be called off the main thread; observers receive the value on the main
        // thread.
        mainViewModel.signOut.postValue(MainActivity.RESULT_SIGN_OUT)
    }

    /**
     * Inner so that it can reach the fragment's viewModel, activity and signOut while the request
     * is in flight.
     */
    inner class SignOutEventStatusCallBack : EventStatusCallback {
        override fun onCreate(eventName: String, message: Message?) {

        }

        /**
         * The status code is not checked; any response that arrives counts as sent and completes
         * the sign-out.
         */
        override fun onSent(eventName: String, responseBody: String, initialMessage: Message?, status: Int) {
            viewModel.signOutSpinnerVisibility().set(View.GONE)
            signOut()
        }

        override fun onFailed(eventName: String, ioex: IOException, initialMessage: Message?) {
            // Unlike onSent, no sign-out happens here: the user stays signed in and only sees the
            // failure toast.
            viewModel.signOutSpinnerVisibility().set(View.GONE)
            // Nothing is shown if the fragment is no longer attached when the failure
            // arrives. The failure comes on the HTTP client's thread; the toast is shown on the
            // main thread.
            val activity = activity ?: return
            activity.runOnUiThread {
                Toast.makeText(activity, activity.getString(R.string.sign_out_failed), Toast.LENGTH_LONG).show()
            }
        }

        override fun onChange(eventName: String, initialMessage: Message?, status: Int) {

        }
    }

}
