/*
 * Extends the shared input bar with a sticker keyboard and a people keyboard by connecting
 * repository LiveData to a view model and two grid layouts. onCreateView builds the extension and
 * binding first, then the two layouts that read that binding, and then registers the observers.
 * The view model is bound only after all of this is in place. Repository observers feed contacts,
 * focus mode, clock-in, manager and open-request state into the view model. View-model events
 * redraw the sticker grid or start the diary screen, and orientation or feature changes trigger
 * redraws.
 */
package com.selnonex.peoplefirst.ui

import android.arch.lifecycle.Observer
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.selnonex.peoplefirst.R
import com.selnonex.peoplefirst.databinding.FragmentInputBarPfBinding
import com.selnonex.peoplefirst.persistence.PFLiveRepositoryIfc
import com.selnonex.peoplefirst.viewmodel.PFInputBarViewModel
import com.selnonex.talksuitecore.model.ApplicationFeaturesData
import com.selnonex.talksuitecore.persistence.TalkSuiteLiveRepositoryIfc
import com.selnonex.talksuiteui.ui.BindingProvider
import com.selnonex.talksuiteui.ui.InputBarFragment

import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

class PFInputBarFragment : InputBarFragment() {

    private val pfInputBarViewModel: PFInputBarViewModel by viewModel()
    private lateinit var stickersLayout: StickersLayout
    private lateinit var contactsLayout: ContacsLayout
    private val talkSuiteLiveRepo: TalkSuiteLiveRepositoryIfc by inject()
    private val pfLiveRepo: PFLiveRepositoryIfc by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The extension must be assigned before the next line, because the binding provider is
        // read through it.
        extension = PFInputBarFragmentExtension(pfInputBarViewModel, BindingProvider<FragmentInputBarPfBinding>(R.layout.fragment_input_bar_pf))
        val view = extension.bindingProvider.provideView(inflater, container)
        // Both layouts must exist before setUpFragmentComponents runs, since its observers and
        // first sticker draw call into them.
        stickersLayout = StickersLayout(this, extension.bindingProvider as BindingProvider<FragmentInputBarPfBinding>)
        contactsLayout = ContacsLayout(this, extension.bindingProvider as BindingProvider<FragmentInputBarPfBinding>)
        setUpFragmentComponents()
        extension.setViewModelForBinding() // should be done after binding object is ready
        extension.setFocusInputBar()
        return view
    }

    override fun setUpFragmentComponents() {
        super.setUpFragmentComponents()
        // The view model hides its own keyboards before any grid is drawn or observer registered.
        pfInputBarViewModel.hideAppKeyboards()

        /* on change in ApplicationFeatures, update stickers panel */
        stickersLayout.setStickersToGridLayout(
            pfLiveRepo.stickers,
            pfInputBarViewModel::onStickerClick
        )

        // The contact list is cached on the view model so a rotation can redraw the grid. The
        // cache keeps a null value, while the grid receives an empty list instead.
        pfLiveRepo.contacts.observe(this, Observer {
            pfInputBarViewModel.contacts = it
            contactsLayout.setContactsToGridLayout(it ?: emptyList())
        })

        pfInputBarViewModel.diaryButtonClick.observe(this, Observer{
            val intent = Intent(context, DiaryActivity::class.java)
            startActivity(intent)
        })

        // A null focus status is ignored, so the view model keeps its last focus mode.
        pfLiveRepo.focusModeStatus.observe(this, Observer {
            if (it != null) {
                pfInputBarViewModel.setFocusMode(it)
            }
        })

        pfInputBarViewModel.refreshStickerKeyboard.observe(this, Observer{
            stickersLayout.setStickersToGridLayout(pfLiveRepo.stickers, pfInputBarViewModel::onStickerClick)
        })

        // Unlike the focus and manager observers, this one forwards the value even when it is
        // null.
        pfLiveRepo.clockInStatus.observe(this, Observer{
            pfInputBarViewModel.setClockedIn(it)
        })

        pfLiveRepo.managerStatus.observe(this, Observer{
            if (it != null) {
                pfInputBarViewModel.setManager(it)
            }
        })

        // Only an explicit true opens the sticker keyboard, which is handed the stickerKeyboard
        // view from the PF binding. False or null does nothing.
        pfLiveRepo.stickerKeyboardOpenRequest.observe(this, Observer{
            if (it != null && it) {
                pfInputBarViewModel.onStickerButtonClick((extension.bindingProvider.binding as FragmentInputBarPfBinding).stickerKeyboard)
            }
        })


    }

    /**
     * Redraws the sticker and people keyboards when the orientation has changed
     */

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // An orientation of 0 is treated as not drawn, so nothing is rebuilt. For example, a grid
        // drawn in portrait and rotated to landscape has differing values and is redrawn.
        if (stickersLayout.stickerKeyboardOrientation != 0) {// check if sticker keyboard is drawn already
            if (stickersLayout.stickerKeyboardOrientation != newConfig?.orientation) { // check if the rotation is updated or not
                stickersLayout.setStickersToGridLayout(pfLiveRepo.stickers, pfInputBarViewModel::onStickerClick)

            }
        }
        if (contactsLayout.peopleKeyboardOrientation != 0) { // check if peopleKeyboard is drawn already
            if (contactsLayout.peopleKeyboardOrientation != newConfig?.orientation) { // check if the orientation is updated or not
                // This redraws from the contacts cached by the observer, not from the repository.
                contactsLayout.setContactsToGridLayout(pfInputBarViewModel.contacts)
            }
        }
    }

    override fun onFeatureChange(features: ApplicationFeaturesData) {
        super.onFeatureChange(features)
        // When there are no features, the icons and sticker keyboard keep their previous state.
        if (features.featureCount > 0) {
            pfInputBarViewModel.updateShowIcons()
            pfInputBarViewModel.setupStickerKeyboard(features)
            stickersLayout.setStickersToGridLayout(pfLiveRepo.stickers, pfInputBarViewModel::onStickerClick)
        }
    }

    fun hasOpenKeyboard(): Boolean {
        return pfInputBarViewModel.hasKeyboardOpen()
    }

    /**
     * The base class keyboards are hidden first, then the view model's own keyboards.
     */
    override fun hideKeyboards() {
        super.hideKeyboards()
        pfInputBarViewModel.hideAppKeyboards()
    }
}
