/*
 * Extends the base message adapter so sticker messages get their own row layouts: view types 7, 8
 * and 9 are handled here and every other type goes to the parent. onCreateViewHolder and
 * onBindViewHolder must use the same numbers, because the holder inflated for a type is later cast
 * to the matching binding class and the message at that position is cast to StickerEntity.
 * executeBindings is called after both the sticker branches and the fallback.
 */
package com.selnonex.peoplefirst.binding

import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.ViewGroup
import com.selnonex.peoplefirst.R
import com.selnonex.peoplefirst.databinding.ItemStickerBotBinding
import com.selnonex.peoplefirst.databinding.ItemStickerUserBinding
import com.selnonex.pfcore.binding.RecyclerViewHolder
import com.selnonex.talksuitecore.model.StickerEntity
import com.selnonex.talksuiteui.binding.MessageAdapter
import com.selnonex.talksuiteui.ui.ButtonCallback

class PFMessageAdapter(buttonCallback: ButtonCallback) : MessageAdapter(buttonCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val context = parent.context

        // 7 and 8 are user sticker view types, 9 is the bot sticker view type
        return when (viewType) {
            7 -> {
                RecyclerViewHolder(DataBindingUtil.inflate(LayoutInflater.from(
                        context), R.layout.item_sticker_user, parent, false))
            }

            8 -> {
                RecyclerViewHolder(DataBindingUtil.inflate(LayoutInflater.from(
                        context), R.layout.item_sticker_user, parent, false))
            }

            9 -> {
                RecyclerViewHolder(DataBindingUtil.inflate(LayoutInflater.from(
                        context), R.layout.item_sticker_bot, parent, false))
            }

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        val message = getMessageAtPosition(position)

        // The branch follows the message's own viewType rather than the holder's, so if the two
        // differ the binding cast throws ClassCastException.
        when (message.viewType) {
            7 -> {
                (holder.binding as ItemStickerUserBinding).message = message as StickerEntity
            }

            8 -> {
                (holder.binding as ItemStickerUserBinding).message = message as StickerEntity
            }

            9 -> {
                (holder.binding as ItemStickerBotBinding).message = message as StickerEntity
            }

            else -> super.setHolderMessage(holder, position)
        }

        executeBindings(holder)
    }
}
