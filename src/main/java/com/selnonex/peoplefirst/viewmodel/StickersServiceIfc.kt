/*
 * Sticker operations the launch view model relies on: creating stickers, setting their visibility
 * by name, handling clicks and building sticker entities. The state setters take nullable
 * Booleans.
 */
package com.selnonex.peoplefirst.viewmodel

import android.view.View
import com.selnonex.talksuitecore.model.StickerEntity
import java.util.Date

interface StickersServiceIfc {
    fun onStickerClick(view: View)
    fun setStickerVisibility(stickerName: String, visibility: Int)
    fun createStickers()
    fun setManagerStickers(isManager: Boolean?)
    fun setClockedInStickers(isClockedIn: Boolean?)
    fun setHolidayStickers(enabled: Boolean?)
    fun setTimeExpensesStickers(enabled: Boolean?)
    fun setFocusModeStickers(focusMode: Boolean?)
    fun makeStickerEntity(stickerName: String, date: Date, replaying:Boolean): StickerEntity?
}
