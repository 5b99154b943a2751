/*
 * Adds a view-model-backed extension to the shared chat screen and connects its events to the host
 * activity. After the base view is built, it opens a web view with fade animations when the view
 * model requests one. It also passes focus-mode status from the injected repository on to the view
 * model. The host activity is captured in onAttach, which runs before any observer fires. Back
 * presses close open input-bar keyboards first.
 */
package com.selnonex.peoplefirst.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selnonex.peoplefirst.R
import com.selnonex.peoplefirst.persistence.PFLiveRepositoryIfc
import com.selnonex.peoplefirst.ui.transitions.ToWebViewTransition
import com.selnonex.peoplefirst.viewmodel.PFChatViewViewModel
import com.selnonex.talksuiteui.ui.ChatViewExtensionIfc
import com.selnonex.talksuiteui.ui.ChatViewFragment
import com.selnonex.talksuiteui.ui.MessageListFragment
import com.selnonex.talksuiteui.ui.SelfBackActionProvider
import com.selnonex.talksuiteui.ui.transitions.ToSettingsTransition
import org.koin.android.ext.android.inject

class PFChatViewFragment : ChatViewFragment(), MessageListFragment.OnScrollListener, SelfBackActionProvider {

    companion object {
        const val TAG = "PFChatViewFragment"
    }

    private lateinit var webViewTransition: ToWebViewTransition
    private lateinit var settingsTransition: ToSettingsTransition

    private val pfLiveRepository: PFLiveRepositoryIfc by inject()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val superView = super.onCreateView(inflater, container, savedInstanceState)
        // The cast assumes the extension's view model is the PFChatViewViewModel obtained in
        // createExtension. Otherwise it throws ClassCastException.
        observeViewModel(getExtension().viewModel as PFChatViewViewModel)
        return superView
    }

    /**
     * ViewModelProviders scopes the view model to this fragment, so the same instance is returned
     * on every call during the fragment's lifetime.
     */
    override fun createExtension(): ChatViewExtensionIfc =
        ViewModelProviders.of(this).get(PFChatViewViewModel::class.java).run {
            PFChatViewExtension(this)
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both casts throw ClassCastException unless the host activity implements both transition
        // interfaces.
        webViewTransition = activity as ToWebViewTransition
        settingsTransition = activity as ToSettingsTransition
    }

    private fun observeViewModel(viewModel: PFChatViewViewModel) {
        viewModel.getWebViewAction().observe(this, Observer {
            webViewTransition.toWebView(url = null)
            activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        })
        pfLiveRepository.focusModeStatus.observe(this, Observer {
            // Null emissions are skipped, so the view model's focus mode only changes on a real
            // true or false value.
            it?.let { isFocusActive ->
                viewModel.setFocusMode(isFocusActive)
            }
        })
    }

    override fun onBackAction(view: View?) {
        var hasClosedSomething = false

        //try closing all keyboards first
        childFragmentManager.fragments.forEach {
            if (it is PFInputBarFragment && it.hasOpenKeyboard()) {
                it.hideKeyboards()
                hasClosedSomething = true
            }
        }
        // The task goes to the background only when no keyboard was closed. A first back press
        // with a keyboard open just hides it.
        if (!hasClosedSomething) activity?.moveTaskToBack(true)
    }
}
