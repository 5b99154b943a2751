/*
 * Fills the sticker keyboard grid from the binding provider with one inflated item per visible
 * sticker. The column count comes from the screen width divided by the sticker container width,
 * and the row count is rounded up. It then records the orientation the grid was built for, which
 * callers can read but not set.
 */
package com.selnonex.peoplefirst.ui

import android.databinding.DataBindingUtil
import android.support.v4.app.Fragment
import android.util.DisplayMetrics
import android.view.View
import com.selnonex.peoplefirst.R
import com.selnonex.peoplefirst.databinding.FragmentInputBarPfBinding
import com.selnonex.peoplefirst.databinding.IncludedStickerBinding
import com.selnonex.talksuitecore.viewmodel.Sticker
import com.selnonex.talksuiteui.ui.BindingProvider

@Suppress("PrivatePropertyName")
internal class StickersLayout(private val fragment: Fragment,
                              private val bindingProvider: BindingProvider<FragmentInputBarPfBinding>) {

    /**
     * Holds the Configuration orientation from the last call, and stays 0, which is undefined,
     * before any call.
     */
    var stickerKeyboardOrientation = 0
        private set

    fun setStickersToGridLayout(stickers: List<Sticker>, stickerClick: (View) -> Unit) {
        val activity = fragment.activity
        val stickerKeyboard = bindingProvider.binding.stickerKeyboard
        // The grid is cleared first, so each call replaces it. An empty list or a missing activity
        // leaves it empty.
        stickerKeyboard.removeAllViews()
        if (!stickers.isEmpty() && activity != null) {
            val layoutInflater = activity.layoutInflater
            val metrics = DisplayMetrics()
            val windowManager = activity.windowManager
            windowManager.defaultDisplay.getMetrics(metrics)
            val STICKER_CONTAINER_WIDTH = activity.resources.getDimension(R.dimen.sticker_container_width).toInt()
            // Integer division, for example a width of 1080 px with 200 px containers gives 5
            // columns.
            val columnCount = metrics.widthPixels / STICKER_CONTAINER_WIDTH
            val rowCount = stickers.size / columnCount
            // Ceiling division, for example 12 stickers in 5 columns gives 2 remainder 2, so 3
            // rows. It is counted over the whole list, including stickers skipped below.
            stickerKeyboard.rowCount = if (stickers.size % columnCount != 0) rowCount + 1 else rowCount
            stickerKeyboard.columnCount = columnCount

            for (sticker in stickers) {
                if(sticker.visibility.get() == View.VISIBLE) {
                    val binding = DataBindingUtil
                            .inflate<IncludedStickerBinding>(layoutInflater, R.layout.included_sticker, stickerKeyboard, true)
                    binding.sticker = sticker
                    binding.stickerImage.setOnClickListener { view -> stickerClick(view) }
                }
            }
        }
        // Recorded even when nothing was laid out.
        stickerKeyboardOrientation = fragment.resources.configuration.orientation
    }


}
