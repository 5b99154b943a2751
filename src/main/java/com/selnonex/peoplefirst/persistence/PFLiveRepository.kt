/*
 * Holds app-wide observable state for the manager, clock-in and focus-mode flags, the sticker
 * keyboard request, contacts and sticker preferences. Observers read these LiveData holders, and
 * reset restores their defaults.
 */
package com.selnonex.peoplefirst.persistence

import android.arch.lifecycle.MutableLiveData
import com.selnonex.peoplefirst.model.StickerPreferences
import com.selnonex.talksuitecore.model.attachments.Contact
import com.selnonex.talksuitecore.viewmodel.Sticker

class PFLiveRepository : PFLiveRepositoryIfc {

    override val managerStatus = MutableLiveData<Boolean>()
    override val clockInStatus = MutableLiveData<Boolean>()

    override val focusModeStatus = MutableLiveData<Boolean>()
    override val stickerKeyboardOpenRequest= MutableLiveData<Boolean>()

    override val contacts = MutableLiveData<List<Contact>>()
    /**
     * This is a plain list, not LiveData, so changing it notifies no observers.
     */
    override var stickers: List<Sticker> = ArrayList()

    override val stickerPreferences = MutableLiveData<StickerPreferences>()

    /**
     * postValue delivers the LiveData defaults to observers later on the main thread, whereas
     * stickers is replaced at once.
     */
    override fun reset() {
        this.managerStatus.postValue(false)
        this.clockInStatus.postValue(false)
        this.focusModeStatus.postValue(false)
        this.stickerKeyboardOpenRequest.postValue(false)
        this.contacts.postValue(null)
        this.stickers = ArrayList()
        this.stickerPreferences.postValue(StickerPreferences(true, true, true))

    }

}
