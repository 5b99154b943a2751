/*
 * Builds a fixed set of nine message stickers and switches their visibility from feature flags and
 * clock-in state. createStickers hands the list to pfLiveRepository, and each setter finds
 * stickers by the key strings used there through getSticker. A lookup that yields null is skipped
 * by the safe call. Every setter writes only VISIBLE or GONE, and a null flag is handled like
 * false. The clock setter also reads the stored sticker preferences, which can hide both clock
 * stickers whatever the clock state is.
 */
package com.selnonex.peoplefirst.viewmodel

import android.content.Context
import android.view.View
import com.selnonex.peoplefirst.R
import com.selnonex.peoplefirst.model.StickerPreferences
import com.selnonex.talksuitecore.viewmodel.Sticker

class NonAuthStickersService(private val context: Context) : StickersService(context) {

    /**
     * Creates all nine stickers in a fixed order, and their visibility is later set by the three
     * setters below.
     */
    override fun createStickers() {
        val stickers = ArrayList<Sticker>()
        // The second argument is the key that the setters pass to getSticker, so renaming it here
        // without changing them leaves that sticker untouched.
        stickers.add(
            MessageSticker(
                context,
                "clockIn",
                R.string.sticker_clockin,
                R.mipmap.clock_in,
                R.string.sticker_clockin
            )
        )
        stickers.add(
            MessageSticker(
                context,
                "clockOut",
                R.string.sticker_clockout,
                R.mipmap.clock_out,
                R.string.sticker_clockout
            )
        )
        stickers.add(
            MessageSticker(
                context,
                "Book Holiday",
                R.string.sticker_itrent_book_holiday,
                R.mipmap.book_holiday,
                R.string.sticker_itrent_book_holiday_message
            )
        )
        stickers.add(
            MessageSticker(
                context,
                "Holiday Balance",
                R.string.sticker_itrent_holiday_balance,
                R.mipmap.holiday_balance,
                R.string.sticker_itrent_holiday_balance_message
            )
        )
        stickers.add(
            MessageSticker(
                context,
                "Next Holiday",
                R.string.sticker_itrent_next_holiday,
                R.mipmap.next_holiday,
                R.string.sticker_itrent_next_holiday_message
            )
        )
        stickers.add(
            MessageSticker(
                context,
                "List Holidays",
                R.string.sticker_itrent_show_all_holidays,
                R.mipmap.show_all_holidays,
                R.string.sticker_itrent_show_all_holidays_message
            )
        )
        stickers.add(
            MessageSticker(
                context,
                "Overtime",
                R.string.sticker_itrent_overtime,
                R.mipmap.overtime,
                R.string.sticker_itrent_overtime_message
            )
        )
        stickers.add(
            MessageSticker(
                context,
                "Receipt",
                R.string.sticker_itrent_receipt,
                R.mipmap.reciepts,
                R.string.sticker_itrent_receipt_message
            )
        )
        stickers.add(
            MessageSticker(
                context,
                "Mileage",
                R.string.sticker_itrent_mileage,
                R.mipmap.mileage,
                R.string.sticker_itrent_mileage_message
            )
        )

        // Assigns a freshly built list, so calling this again replaces the repository's stickers
        // instead of adding to them.
        pfLiveRepository.stickers = stickers
    }

    /**
     * Only true shows the four holiday stickers; false and null both hide them, for example
     * enabled = null gives GONE for all four.
     */
    override fun setHolidayStickers(enabled: Boolean?) {
        if (enabled == true) {
            getSticker("Book Holiday")?.setVisibility(View.VISIBLE)
            getSticker("Holiday Balance")?.setVisibility(View.VISIBLE)
            getSticker("Next Holiday")?.setVisibility(View.VISIBLE)
            getSticker("List Holidays")?.setVisibility(View.VISIBLE)

        } else {
            getSticker("Book Holiday")?.setVisibility(View.GONE)
            getSticker("Holiday Balance")?.setVisibility(View.GONE)
            getSticker("Next Holiday")?.setVisibility(View.GONE)
            getSticker("List Holidays")?.setVisibility(View.GONE)
        }
    }

    /**
     * Same rule for the three time and expense stickers: only true shows them.
     */
    override fun setTimeExpensesStickers(enabled: Boolean?) {
        if (enabled == true) {
            getSticker("Overtime")?.setVisibility(View.VISIBLE)
            getSticker("Receipt")?.setVisibility(View.VISIBLE)
            getSticker("Mileage")?.setVisibility(View.VISIBLE)
        } else {
            getSticker("Overtime")?.setVisibility(View.GONE)
            getSticker("Receipt")?.setVisibility(View.GONE)
            getSticker("Mileage")?.setVisibility(View.GONE)
        }
    }

    /**
     * Checks run in order: preferences first, then the clock state. For example, with no stored
     * preferences and isClockedIn true, clockIn is hidden and clockOut is shown.
     */
    override fun setClockedInStickers(isClockedIn: Boolean?) {
        val stickerPreferences: StickerPreferences? = pfLiveRepository.stickerPreferences.value

        // Stored preferences with flexitime off hide both stickers whatever isClockedIn is. Null
        // preferences fall through to the clock-state branches.
        if (stickerPreferences != null && !stickerPreferences.flexitime) {
            getSticker("clockIn")?.setVisibility(View.GONE)
            getSticker("clockOut")?.setVisibility(View.GONE)
        } else if (isClockedIn == true) {
            getSticker("clockIn")?.setVisibility(View.GONE)
            getSticker("clockOut")?.setVisibility(View.VISIBLE)
        } else if (isClockedIn == false) {
            getSticker("clockIn")?.setVisibility(View.VISIBLE)
            getSticker("clockOut")?.setVisibility(View.GONE)
        } else {
            // An unknown clock state (null) hides both stickers rather than guessing which one
            // applies.
            getSticker("clockIn")?.setVisibility(View.GONE)
            getSticker("clockOut")?.setVisibility(View.GONE)
        }
    }
}
