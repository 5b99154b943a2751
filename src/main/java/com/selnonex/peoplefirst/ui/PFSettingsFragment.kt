/*
 * Adds a general settings button block, bound to PFSettingsViewModel, above the inherited settings
 * list, and turns the view model's Boolean actions into navigation through the parent fragment. In
 * onAttach the parent is captured for each transition interface it implements. In onCreateView the
 * base view is built, the button block is inserted, and then observers start. The advanced
 * settings button's visibility follows the repository's application features, and each action is
 * reset to false once handled.
 */
package com.selnonex.peoplefirst.ui

import android.arch.lifecycle.Observer
import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.selnonex.peoplefirst.R
import com.selnonex.peoplefirst.databinding.IncludedGeneralSettingsButtonsLayoutBinding
import com.selnonex.peoplefirst.ui.transitions.ToAdvancedSettingsTransition
import com.selnonex.peoplefirst.ui.transitions.ToNotificationSettingsTransition
import com.selnonex.peoplefirst.viewmodel.PFSettingsViewModel
import com.selnonex.talksuitecore.model.ApplicationFeaturesData
import com.selnonex.talksuitecore.persistence.TalkSuiteLiveRepositoryIfc
import com.selnonex.talksuiteui.ui.SettingsFragment
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

class PFSettingsFragment: SettingsFragment() {

    /**
     * Stays null when the parent does not implement the interface, and then notification
     * navigation is skipped by the safe call.
     */
    private var toNotificationSettingsTransition: ToNotificationSettingsTransition? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each interface is checked separately, so a parent may provide either one, both or
        // neither.
        if (parentFragment is ToNotificationSettingsTransition) {
            toNotificationSettingsTransition = parentFragment as ToNotificationSettingsTransition
        }
        if (parentFragment is ToAdvancedSettingsTransition) {
            toAdvancedSettingsTransition = parentFragment as ToAdvancedSettingsTransition
        }
    }

    /**
     * Null unless the parent implements ToAdvancedSettingsTransition, and then advanced navigation
     * is skipped.
     */
    private var toAdvancedSettingsTransition: ToAdvancedSettingsTransition? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       val view = super.onCreateView(inflater, container, savedInstanceState)
        // The button block is inserted before observers start, so the visibility they set lands on
        // a bound view model.
        setGeneralSettingsView(inflater, container, view)
        observeViewModel()
        return view
    }

    // Adds the general settings buttons below the toolbar and moves the settings list below them
    private fun setGeneralSettingsView(inflater: LayoutInflater, container: ViewGroup?, view: View?) {
        // Not attached here, so that the constraint params built below can be supplied when it is
        // added.
        val binding = DataBindingUtil.inflate<IncludedGeneralSettingsButtonsLayoutBinding>(inflater, R.layout.included_general_settings_buttons_layout, container, false)
        binding.viewModel = viewModel
        // The base view must be non-null and contain settings_layout and settings_linear_layout,
        // and the list must use ConstraintLayout params, or these casts fail.
        val settingsLayout = (view as View).findViewById<ConstraintLayout>(R.id.settings_layout)
        val settingsLinearLayout = view.findViewById<LinearLayout>(R.id.settings_linear_layout)
        val settingsLinearLayoutLayoutParams = settingsLinearLayout.layoutParams as ConstraintLayout.LayoutParams
        val constraintLayoutLayoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        // The new block sits under the toolbar and shares the list's start constraint.
        constraintLayoutLayoutParams.topToBottom = R.id.settings_toolbar
        constraintLayoutLayoutParams.startToStart = settingsLinearLayoutLayoutParams.startToStart
        // Re-anchoring the list's top to the block's root id moves the list below the block, which
        // depends on that root having an id.
        settingsLinearLayoutLayoutParams.topToBottom = binding.root.id
        settingsLayout.addView(binding.root, constraintLayoutLayoutParams)
    }

    private val viewModel: PFSettingsViewModel by viewModel()

    private fun observeViewModel() {
        observeNotificationSettingsAction()
        observeAdvancedSettingsAction()
        observeApplicationFeatures()
    }

    @Suppress("RemoveExplicitTypeArguments")
    private val talkSuiteLiveRepo: TalkSuiteLiveRepositoryIfc by inject<TalkSuiteLiveRepositoryIfc>()


    private fun observeApplicationFeatures() {
        talkSuiteLiveRepo.applicationFeaturesData.observe(this, Observer<ApplicationFeaturesData> {
            // Null features or advancedSettings false both hide the button with GONE, so it takes
            // no space, while only true shows it.
            if(it != null && it.advancedSettings) {
                viewModel.advancedSettingsVisibility.set(View.VISIBLE)
            } else {
                viewModel.advancedSettingsVisibility.set(View.GONE)
            }
        })
    }

    private fun observeAdvancedSettingsAction() {
        viewModel.openAdvancedSettingsAction().observe(this, Observer<Boolean> {
            // Null and false are ignored, so the reset below does not navigate again.
            if (it != null && it) {
                toAdvancedSettingsTransition?.goToAdvancedSettingsTransition()
                // Resetting to false means a later redelivery of the stored value does not repeat
                // the navigation.
                viewModel.openAdvancedSettingsAction().value = false
            }
        })
    }


    private fun observeNotificationSettingsAction() {
        viewModel.notificationsSettingsAction.observe(this, Observer<Boolean> {
            if (it != null && it) {
                toNotificationSettingsTransition?.goToNotificationSettings()
                // Same reset as the advanced action, so each true triggers one navigation.
                viewModel.notificationsSettingsAction.value = false
            }
        })
    }
}
