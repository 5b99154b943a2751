/*
 * Shows the notification settings screen and keeps it in sync with NotificationSettingsViewModel.
 * When the view is created, the fragment inflates the binding, asks the view model to load
 * settings and subscribes to three LiveData streams: the settings themselves, a load error and an
 * update error. The settings observer writes the loaded values into three checkable views and sets
 * which sections are visible. Listeners on those views send user toggles back to the view model
 * and log an analytics update. The applyingSettings flag, shared by the observer and the
 * listeners, keeps the observer's own writes from being sent back as user changes.
 */
package com.selnonex.peoplefirst.ui

import android.app.AlertDialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.selnonex.peoplefirst.R
import com.selnonex.peoplefirst.databinding.FragmentNotificationSettingsBinding
import com.selnonex.peoplefirst.model.pfresources.NotificationSetting
import com.selnonex.peoplefirst.viewmodel.NotificationSettingsViewModel
import com.selnonex.pfcore.model.analytics.AnalyticValue
import com.selnonex.pfcore.services.AnalyticsSecureServiceIfc
import com.selnonex.talksuiteui.ui.SelfBackActionProvider

import org.koin.android.ext.android.inject

class NotificationSettingsFragment : Fragment() {

    /**
     * Stays null unless the parent fragment implements SelfBackActionProvider; it is then handed
     * to the binding as its back action.
     */
    private var backActionProvider: SelfBackActionProvider? = null
    /**
     * True only while the settings observer is writing loaded values into the views; every
     * checked-change listener returns early while it is set.
     */
    private var applyingSettings = false
    private lateinit var binding: FragmentNotificationSettingsBinding
    private lateinit var viewModel: NotificationSettingsViewModel

    private val analyticsService: AnalyticsSecureServiceIfc by inject()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment
        if (parent is SelfBackActionProvider) {
            backActionProvider = parent
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification_settings, container, false)
        // ViewModelProviders.of(this) scopes the view model to this fragment, and the next line
        // starts a settings load each time the view is created.
        viewModel = ViewModelProviders.of(this).get(NotificationSettingsViewModel::class.java)
        viewModel.getNotificationSettings()
        binding.viewModel = viewModel
        binding.backAction = backActionProvider

        observeViewModel(viewModel)

        // Assigning isChecked in the settings observer fires these listeners whenever the value
        // changes. The listeners skip changes made while loaded settings are being applied.
        setEmailValueChangeListener()
        setDailyEmailValueChangeListener()
        setBotNotificationReceiveListener()

        // One view event is logged per view creation, so recreating the view logs it again.
        analyticsService.sendAnalytics(AnalyticValue.NOTIFICATION_SETTINGS_VIEW)

        return binding.root
    }

    private fun setBotNotificationReceiveListener() {
        // When applyingSettings is true, the change came from the observer, so no update or
        // analytics event is sent.
        binding.receiveBotNotificationValue.setOnCheckedChangeListener { _, b ->
            if (applyingSettings) return@setOnCheckedChangeListener
            viewModel.updateReceiveBotNotifications(b)
            analyticsService.sendAnalytics(AnalyticValue.NOTIFICATION_SETTINGS_UPDATE)
        }
    }

    private fun setDailyEmailValueChangeListener() {
        binding.subscribeToDailyEmailValue.setOnCheckedChangeListener { _, b ->
            if (applyingSettings) return@setOnCheckedChangeListener
            viewModel.updateSubscribedToDailyEmails(b)
            analyticsService.sendAnalytics(AnalyticValue.NOTIFICATION_SETTINGS_UPDATE)
        }
    }

    private fun setEmailValueChangeListener() {
        binding.subscribeToEmailValue.setOnCheckedChangeListener { _, b ->
            if (applyingSettings) return@setOnCheckedChangeListener
            viewModel.updateSubscribedToEmails(b)
            analyticsService.sendAnalytics(AnalyticValue.NOTIFICATION_SETTINGS_UPDATE)
        }
    }

    private fun observeViewModel(viewModel: NotificationSettingsViewModel) {
        viewModel.notificationSettingsData.observe(viewLifecycleOwner,
            Observer<NotificationSetting> {
                // A null emission leaves every view as it was, including the spinner.
                if (it == null) return@Observer
                applyingSettings = true

                // The spinner stays visible until settings arrive, and only then is it swapped for
                // the email value view.
                binding.subscribeToEmailSpinner.visibility = View.GONE
                binding.subscribeToDailyEmailValue.isChecked = it.isSubscribedToDailyEmail
                binding.subscribeToEmailValue.isChecked = it.isSubscribedToEmails
                binding.subscribeToEmailValue.visibility = View.VISIBLE
                binding.notificationSettingDailyEmailLayout.visibility = if (viewModel.showDailyEmail())
                    View.VISIBLE else View.GONE

                val visibility = if (viewModel.showBotNotification()) View.VISIBLE else View.GONE
                binding.botNotificationCardTitle.visibility = visibility
                binding.botNotificationCard.visibility = visibility
                // A missing bot-notification value is shown as unchecked, for example null gives
                // false.
                binding.receiveBotNotificationValue.isChecked = if (it.isSubscribedToBotNotifications == null)
                    false else it.isSubscribedToBotNotifications!!
                // setChecked calls its listener synchronously, so every listener call triggered by
                // the writes above happens before the flag is cleared here.
                applyingSettings = false
            })

        viewModel.notificationSettingsError.observe(viewLifecycleOwner,
            Observer<Boolean> {
                // Only true opens the dialog, while false or null does nothing; the button just
                // dismisses the dialog, without navigating away.
                when (it) {
                    true -> {
                        AlertDialog.Builder(requireContext(), R.style.AlertDialogCustom)
                            .setCancelable(false)
                            .setTitle("Whops")
                            .setMessage("An error has occured with Notification Settings")
                            .setPositiveButton("Go Back") { dialog, _ ->
                                dialog.dismiss()
                            }
                            .create().show()
                    }
                    else -> {}
                }
            }
        )
        // Same pattern as the load-error dialog, but its title, message and button text come from
        // string resources.
        viewModel.notificationSettingsUpdateError.observe(viewLifecycleOwner,
            Observer<Boolean> {
                when (it) {
                    true -> {
                        AlertDialog.Builder(requireContext(), R.style.AlertDialogCustom)
                            .setCancelable(false)
                            .setTitle(getString(R.string.whoops_alert))
                            .setMessage(getString(R.string.notification_update_error))
                            .setPositiveButton(getString(R.string.alert_dialog_ok)) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .create().show()
                    }
                    else -> {}
                }
            }
        )
    }
}
