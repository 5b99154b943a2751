package com.selnonex.peoplefirst.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import com.selnonex.peoplefirst.R
import com.selnonex.peoplefirst.databinding.FragmentWebviewBinding
import com.selnonex.peoplefirst.viewmodel.WebViewViewModel
import com.selnonex.talksuiteui.ui.transitions.ToChatViewTransition
import com.selnonex.talksuiteui.ui.transitions.ToSettingsTransition

/**
 * The web app view of PFMainActivity: the page logic of WebViewTabbedFragment in the
 * fragment_webview layout, whose toolbar buttons lead to the chat and to the settings.
 */
class WebViewFragment : WebViewTabbedFragment() {

    override val layoutId = R.layout.fragment_webview

    private lateinit var chatViewTransition: ToChatViewTransition
    private lateinit var settingsTransition: ToSettingsTransition

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement both transitions, or attaching throws
        // ClassCastException.
        chatViewTransition = activity as ToChatViewTransition
        settingsTransition = activity as ToSettingsTransition
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        // The same instance the page logic uses, as both ask this fragment's ViewModelProvider.
        val viewModel = ViewModelProviders.of(this).get(WebViewViewModel::class.java)
        DataBindingUtil.getBinding<FragmentWebviewBinding>(rootView)!!.webViewModel = viewModel

        viewModel.chatButtonClick.observe(this, Observer {
            chatViewTransition.toChatView()
        })
        viewModel.settings.observe(this, Observer {
            settingsTransition.toSettings()
        })
        return rootView
    }

    /**
     * Goes back in the page history, or to the chat when the page has no history.
     */
    fun onBackPressed() {
        val webView = view!!.findViewById<WebView>(R.id.webview)
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            chatViewTransition.toChatView()
        }
    }
}
