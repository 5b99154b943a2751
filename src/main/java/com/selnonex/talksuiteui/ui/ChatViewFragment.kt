/*
 * Hosts the chat screen: it inflates its layout through a replaceable extension object, then links
 * repository LiveData to the view. The typing-indicator and send-button observers are tied to the
 * view's lifecycle and are registered again each time the view is created. The settings-action
 * observer is tied to the fragment and registered once. onAttach must run before any settings
 * event, since that observer calls the host activity captured there. Scroll callbacks from the
 * message list hide the input bar's keyboard and, at the top, request older messages.
 */
package com.selnonex.talksuiteui.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.selnonex.talksuitecore.persistence.BotLiveRepositoryIfc
import com.selnonex.talksuiteui.R
import com.selnonex.talksuiteui.ui.transitions.ToSettingsTransition
import com.selnonex.talksuiteui.viewmodel.ChatViewViewModel

import org.koin.android.ext.android.inject

open class ChatViewFragment : Fragment(), MessageListFragment.OnScrollListener {

    /**
     * Assigned at the start of onCreateView; getExtension and every observer read it, so none of
     * them may run before that.
     */
    private lateinit var extension: ChatViewExtensionIfc

    private lateinit var settingsTransition: ToSettingsTransition

    /**
     * Stops a second settings observer from being added when the view is recreated, because that
     * observer outlives the view.
     */
    private var settingsActionObserved = false

    private val botLiveRepository : BotLiveRepositoryIfc by inject<BotLiveRepositoryIfc>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Created before inflating, because the view itself comes from the extension's binding
        // provider.
        extension = createExtension()
        val view = extension.bindingProvider.provideView(inflater, container)
        extension.setViewModel()
        observeViewModel(getExtension().viewModel)
        val typingView = view.findViewById<ImageView>(R.id.typing)
        activity?.also {activity ->
            Glide.with(activity.applicationContext).load(R.drawable.typing_indicator).into(typingView)
        }
        return view
    }

    protected open fun createExtension(): ChatViewExtensionIfc {
        // Scoped to this fragment, so the same view model comes back after the view is rebuilt;
        // subclasses may override this to supply another extension.
        val viewModel = ViewModelProviders.of(this).get(ChatViewViewModel::class.java)
        return ChatViewExtension(viewModel)
    }

    protected fun getExtension(): ChatViewExtensionIfc {
        return this.extension
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity must implement ToSettingsTransition
        settingsTransition = activity as ToSettingsTransition
    }

    protected fun observeViewModel(viewModel: ChatViewViewModel) {
        // Animates only on a real change: true while the layout is already VISIBLE, or false while
        // it is GONE, leaves it untouched.
        botLiveRepository.typingIndicatorVisibility.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(visible: Boolean?) {
                visible?.also {visibility ->
                    if (visibility && extension.typingLayout.visibility == View.GONE) {
                        extension.typingLayout.visibility = View.VISIBLE
                        extension.typingLayout.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.enter_from_bottom))
                    } else if (!visibility && extension.typingLayout.visibility == View.VISIBLE) {
                        extension.typingLayout.visibility = View.GONE
                        extension.typingLayout.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.exit_to_bottom))
                    }
                }
            }
        })
        botLiveRepository.canSendMessage.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(editable: Boolean?) {
                view?.also {view ->
                    val send = view.findViewById<ImageButton>(R.id.send_button)
                    if(editable!!) {
                        // The tag mirrors the drawable resource id being shown, so the current
                        // send state can be read back from the button.
                        send.setImageDrawable(resources.getDrawable(R.drawable.send,null))
                        send.tag = R.drawable.send
                    }
                    else {
                        send.setImageDrawable(resources.getDrawable(R.drawable.send_disable,null))
                        send.tag = R.drawable.send_disable
                    }
                }
            }
        })
        if (settingsActionObserved) return
        settingsActionObserved = true
        // Uses the fragment rather than the view lifecycle, so this single observer keeps working
        // across view recreation; any emitted value, null included, opens settings.
        viewModel.getSettingsAction().observe(this, object : Observer<Boolean> {
            override fun onChanged(startSettings: Boolean?) {
                settingsTransition.toSettings()
            }
        })
    }

    companion object {
        const val TAG = "ChatViewFragment"
    }

    fun connect() {
        getExtension().viewModel.connect()
    }

    private fun loadPreviousMessageSegment() {
        getExtension().viewModel.loadPreviousMessageSegment()
    }

    /**
     * Every upward scroll hides the keyboard in each child input bar; older messages load only
     * when the list reports it has reached the top.
     */
    override fun onScrollUpwards(atTop: Boolean) {
        for (child in childFragmentManager.fragments) {
            if (child is InputBarFragment) {
                child.hideKeyboards()
            }
        }
        if (atTop) {
            loadPreviousMessageSegment()
        }
    }

}
