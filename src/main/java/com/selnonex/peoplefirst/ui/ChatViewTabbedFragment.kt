/*
 * Hosts a tabbed chat window whose layout is data-bound to a ChatViewTabbedViewModel and fed by
 * two injected repositories. onCreateView inflates the binding, obtains the view model and
 * subscribes to repository LiveData before setting up the typing animation and close button. Focus
 * and typing states pass through the view model, while send availability updates the send button
 * directly. connect and loadPreviousMessageSegment only delegate, so they must be called after
 * onCreateView has assigned the view model.
 */
package com.selnonex.peoplefirst.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.selnonex.peoplefirst.R
import com.selnonex.peoplefirst.databinding.FragmentTabbedChatWindowBinding
import com.selnonex.peoplefirst.persistence.PFLiveRepositoryIfc
import com.selnonex.peoplefirst.viewmodel.ChatViewTabbedViewModel
import com.selnonex.talksuitecore.persistence.BotLiveRepositoryIfc
import com.selnonex.talksuiteui.ui.MessageListFragment

import org.koin.android.ext.android.inject

class ChatViewTabbedFragment : Fragment(), MessageListFragment.OnScrollListener {
    companion object {
        const val TAG = "ChatViewTabbedFragment"
    }
    private val botLiveRepository: BotLiveRepositoryIfc by inject()
    private val pfLiveRepository: PFLiveRepositoryIfc by inject()
    /**
     * Assigned in onCreateView; calling connect or loadPreviousMessageSegment earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ChatViewTabbedViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        val binding: FragmentTabbedChatWindowBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_tabbed_chat_window, container, false)
        val rootView: View = binding.root

        // Scoped to this fragment, so the same view model instance is returned across
        // configuration changes while the fragment lives.
        viewModel = ViewModelProviders.of(this)[ChatViewTabbedViewModel::class.java]
        binding.viewModel = viewModel
        observeViewModel(viewModel)

        // The typing indicator drawable is loaded through Glide; nothing is loaded when the
        // fragment has no activity.
        rootView.findViewById<ImageView>(R.id.typing).also { drawableImageView ->
            activity?.also { currentActivity ->
                Glide.with(currentActivity.applicationContext).load(R.drawable.typing_indicator).into(drawableImageView)
            }
        }

        // Closing hides the fragment instead of removing it, so its view and observers stay in
        // place for showing it again; the soft keyboard is then dismissed using the root view's
        // window token.
        binding.chatViewClose.setOnClickListener {
            fragmentManager?.apply {
                beginTransaction()
                    .setCustomAnimations(R.anim.still_animation, R.anim.exit_to_bottom)
                    .hide(this@ChatViewTabbedFragment)
                    .commit()
            }
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(rootView.windowToken, 0)
        }

        return rootView
    }

    /**
     * Observers are tied to the fragment's lifecycle; null focus or typing values are ignored
     * rather than forwarded.
     */
    private fun observeViewModel(viewModel: ChatViewTabbedViewModel) {
        pfLiveRepository.focusModeStatus.observe(this, Observer { isFocusMode ->
            isFocusMode?.apply {
                viewModel.setFocusMode(isFocusMode)
            }
        })
        botLiveRepository.typingIndicatorVisibility.observe(this, Observer { isVisible ->
            isVisible?.also {
                viewModel.setTypingMode(isVisible)
            }
        })
        // Does nothing while the fragment has no view. The button tag stores the drawable id
        // shown, so the current enabled or disabled icon can be read back from the view.
        botLiveRepository.canSendMessage.observe(this, Observer { canSendMessage ->
            view?.apply {
                findViewById<ImageButton>(R.id.send_button).apply {
                    if (canSendMessage!!) {
                        setImageDrawable(this@ChatViewTabbedFragment.resources.getDrawable(R.drawable.send, null))
                        tag = R.drawable.send
                    } else {
                        setImageDrawable(this@ChatViewTabbedFragment.resources.getDrawable(R.drawable.send_disable, null))
                        tag = R.drawable.send_disable
                    }
                }
            }
        })
    }

    fun connect() {
        viewModel.connect()
    }

    fun loadPreviousMessageSegment() {
        viewModel.loadPreviousMessageSegment()
    }

    /**
     * Scroll callbacks from the message list are accepted but have no effect here.
     */
    override fun onScrollUpwards(atTop: Boolean) {
    }
}
