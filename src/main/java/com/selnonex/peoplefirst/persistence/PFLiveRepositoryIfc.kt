/*
 * Declares the observable state the app shares through the live repository. It extends the base
 * repository contract so that implementations such as PFLiveRepository can be injected by
 * interface.
 */
package com.selnonex.peoplefirst.persistence

import android.arch.lifecycle.MutableLiveData
import com.selnonex.peoplefirst.model.StickerPreferences
import com.selnonex.pfcore.persistence.BaseLiveRepositoryIfc
import com.selnonex.talksuitecore.model.attachments.Contact
import com.selnonex.talksuitecore.viewmodel.Sticker

interface PFLiveRepositoryIfc : BaseLiveRepositoryIfc {

    /**
     * This list is mutable but not observable, so callers must read it again after it changes.
     */
    var stickers : List<Sticker>

    val managerStatus: MutableLiveData<Boolean>
    val clockInStatus: MutableLiveData<Boolean>

    val focusModeStatus : MutableLiveData<Boolean>
    val stickerKeyboardOpenRequest : MutableLiveData<Boolean>

    val stickerPreferences : MutableLiveData<StickerPreferences>
    val contacts : MutableLiveData<List<Contact>>



}
