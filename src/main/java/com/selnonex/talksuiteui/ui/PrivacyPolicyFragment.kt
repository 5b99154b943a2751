/*
 * Shows the privacy policy as HTML in a web view and closes itself through a transition host found
 * when it attaches. onCreateView gets the view model, seeds its accepted flag from the arguments,
 * binds it, observes its accept action, loads the policy wrapped in an HTML template and sends a
 * view analytics event. The back action is bound and honoured only while the policy counts as
 * accepted, and privacyPolicyUpdated clears both.
 */
package com.selnonex.talksuiteui.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.selnonex.pfcore.model.analytics.AnalyticValue
import com.selnonex.pfcore.services.AnalyticsSecureServiceIfc
import com.selnonex.talksuiteui.R
import com.selnonex.talksuiteui.databinding.FragmentPrivacyPolicyBinding
import com.selnonex.talksuiteui.ui.transitions.ClosePrivacyPolicyTransition
import com.selnonex.talksuiteui.viewmodel.PrivacyPolicyViewModel

import org.koin.java.standalone.KoinJavaComponent

/**
 * Privacy policy fragment
 */
class PrivacyPolicyFragment : Fragment(), SelfBackActionProvider {

    /**
     * Resolved from Koin when the fragment is constructed, before any lifecycle callback runs.
     */
    private val analyticsService: AnalyticsSecureServiceIfc = KoinJavaComponent.get(AnalyticsSecureServiceIfc::class.java)

    private lateinit var viewModel: PrivacyPolicyViewModel
    private lateinit var binding: FragmentPrivacyPolicyBinding
    private lateinit var closePrivacyPolicy: ClosePrivacyPolicyTransition

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_privacy_policy, container, false)

        viewModel = ViewModelProviders.of(this).get(PrivacyPolicyViewModel::class.java)
        // A missing arguments bundle or a missing key counts as not accepted, so back stays
        // blocked until the user accepts.
        viewModel.setAccepted(arguments?.getBoolean(ACCEPTED_PRIVACY_POLICY_EXTRA) ?: false)

        bindProperties()
        observeViewModel(viewModel)

        // The asset base URL lets the template's relative stylesheet link resolve against the
        // app's assets.
        binding.htmlWebView
            .loadDataWithBaseURL(

                ASSETS_PATH,
                buildPolicyHtml(viewModel.getPrivacyPolicyText()),
                "text/html",
                "UTF-8",
                null
            )

        analyticsService.sendAnalytics(
            AnalyticValue.PRIVACY_POLICY_VIEW
        )

        return binding.root
    }

    private fun bindProperties() {
        binding.viewModel = viewModel
        // On a screen that is not yet accepted, the layout's backAction is left unset.
        if (viewModel.hasAccepted()) {
            binding.backAction = this
        }
    }

    override fun onBackAction(view: View?) {
        // Back is also ignored here when it arrives by delegation, for example from
        // SettingsContainerFragment, while the policy is not accepted.
        if (!viewModel.hasAccepted()) return
        closePrivacyPolicy.closePrivacyPolicy()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The parent fragment takes precedence over the activity, and a host that does not
        // implement ClosePrivacyPolicyTransition makes this cast throw ClassCastException.
        closePrivacyPolicy = (parentFragment ?: activity) as ClosePrivacyPolicyTransition
    }

    /**
     * Needs onCreateView to have run first, because viewModel and binding are lateinit; afterwards
     * the user must accept again before back works.
     */
    fun privacyPolicyUpdated() {
        viewModel.setAccepted(false)
        binding.backAction = null
    }

    private fun observeViewModel(viewModel: PrivacyPolicyViewModel) {
        viewModel.acceptAction().observe(this, Observer {
            // The button is looked up in the activity's view hierarchy rather than through this
            // binding, and nothing is hidden if it is not found.
            activity?.findViewById<TextView>(R.id.accept_privacy_policy_button)?.visibility = View.GONE
            closePrivacyPolicy.closePrivacyPolicy()
        })
    }

    /**
     * Every placeholder occurrence is replaced, so a policy of "<p>Hi</p>" ends up as the whole
     * body content.
     */
    private fun buildPolicyHtml(policy: String): String = POLICY_HTML.replace(POLICY_HTML_PH, policy)
}

private const val ASSETS_PATH = "file:///android_asset/."

private const val POLICY_HTML_PH = "\${policyHTML}"

private const val POLICY_HTML = "<!DOCTYPE html> "+
    "<html> "+
        "<head> "+
            "<link href=\"privacy_policy_style.css\" rel=\"stylesheet\" type=\"text/css\"> "+
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"+
        "</head> "+
        "<body> $POLICY_HTML_PH </body> "+
    "</html>"


/**
 * Argument key read in onCreateView; SettingsContainerFragment always sets it to true.
 */
const val ACCEPTED_PRIVACY_POLICY_EXTRA = "accepted"
