/*
 * Hosts the settings screen and the privacy policy screen in one child container and swaps them
 * with slide animations. Both children are created once, when the container is constructed, and
 * are reused on every swap. A back press goes to the visible child if that child handles back
 * itself. Any other child returns to settings, while the settings screen or an empty container
 * asks the activity to close settings.
 */
package com.selnonex.talksuiteui.ui

import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.selnonex.talksuiteui.R
import com.selnonex.talksuiteui.databinding.FragmentSettingsContainerBinding
import com.selnonex.talksuiteui.ui.transitions.ClosePrivacyPolicyTransition
import com.selnonex.talksuiteui.ui.transitions.CloseSettingsTransition
import com.selnonex.talksuiteui.ui.transitions.SettingsTransition
import com.selnonex.talksuiteui.ui.transitions.ToPrivacyPolicyTransition

/**
 * Settings container fragment.
 * It will act as a transition manager for the different settings screens
 */
open class SettingsContainerFragment : Fragment(),
    SettingsTransition,
    ClosePrivacyPolicyTransition, ToPrivacyPolicyTransition,
    SelfBackActionProvider {

    /**
     * This one instance is re-added by every goToSettings instead of creating a new screen.
     */
    private val settingsFragment: SettingsFragment = getSettingsFragment()
    val privacyPolicyFragment: PrivacyPolicyFragment = createPrivacyPolicyFragment()

    private lateinit var closeSettingsTransition: CloseSettingsTransition
    private lateinit var binding: FragmentSettingsContainerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_container, container, false)

        // The settings screen is added when the container holds no fragment yet.
        if (childFragmentManager.findFragmentById(R.id.settingsContainer) == null) {
            // After a configuration change the fragment manager restores the previous child, so
            // skipping the add keeps a second settings screen from stacking on top.
            with(childFragmentManager.beginTransaction()) {
                add(R.id.settingsContainer, settingsFragment)
                commit()
            }
        }

        return binding.root
    }

    protected open fun getSettingsFragment(): SettingsFragment = SettingsFragment()

    /**
     * replace removes whatever child the container holds, and commit only schedules the change, so
     * the visible child updates later.
     */
    protected fun fragmentTransaction(fragment: Fragment, inAnimation: Int, outAnimation: Int) {
        with(childFragmentManager.beginTransaction()) {
            setCustomAnimations(inAnimation, outAnimation)
            replace(R.id.settingsContainer, fragment)
            commit()
        }
    }

    private fun createPrivacyPolicyFragment() = with(PrivacyPolicyFragment()) {
        arguments = Bundle().apply {
            // Marked as accepted, so the policy opened from settings can be left with back without
            // accepting it again.
            putBoolean(ACCEPTED_PRIVACY_POLICY_EXTRA, true)
        }

        this
    }

    override fun goToSettings() {
        fragmentTransaction(settingsFragment, R.anim.enter_from_left, R.anim.exit_to_right)
    }

    /**
     * Returns to settings with the same left-side slide that goToSettings uses.
     */
    override fun closePrivacyPolicy() {
        goToSettings()
    }

    override fun goToPrivacyPolicy() {
        fragmentTransaction(privacyPolicyFragment, R.anim.enter_from_right, R.anim.exit_to_left)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Only the activity is checked here, so a host activity without CloseSettingsTransition
        // makes this cast throw.
        closeSettingsTransition = activity as CloseSettingsTransition
    }

    override fun onBackAction(view: View?) {
        // The order of branches matters: a privacy policy child is caught by the first branch, so
        // an unaccepted policy ignores back instead of returning to settings.
        when (val visibleFragment = visibleFragment) {
            is SelfBackActionProvider -> visibleFragment.onBackAction(null)

            null -> closeSettingsTransition.closeSettings()

            !is SettingsFragment -> goToSettings()

            else -> closeSettingsTransition.closeSettings()
        }
    }

    /**
     * Returns the first child that reports isVisible, in fragment manager order, or null when none
     * does, for example before the first commit has run.
     */
    private val visibleFragment: Fragment?
        get() {
            childFragmentManager.fragments.forEach { if (it.isVisible) return it }
            return null
        }

    companion object {
        const val TAG = "SettingsContainerFragment"
    }
}
