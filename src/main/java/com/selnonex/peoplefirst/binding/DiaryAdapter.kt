package com.selnonex.peoplefirst.binding

import android.content.Context
import android.database.Cursor
import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CursorAdapter
import com.selnonex.peoplefirst.R
import com.selnonex.peoplefirst.databinding.DiaryRowBinding
import com.selnonex.peoplefirst.model.DiaryRow
import com.selnonex.peoplefirst.util.DatabaseHelper
import com.selnonex.peoplefirst.viewmodel.DiaryViewModel
import com.selnonex.pfcore.util.ClockUtils
import java.util.Date
import java.util.Locale

/**
 * Shows the privateDiary rows of the cursor. A row's date header is hidden when the row above it
 * is from the same day.
 */
class DiaryAdapter(context: Context, cursor: Cursor) : CursorAdapter(context, cursor, 0) {

    override fun newView(context: Context, cursor: Cursor, parent: ViewGroup): View {
        val binding = DataBindingUtil.inflate<DiaryRowBinding>(
                LayoutInflater.from(context), R.layout.diary_row, parent, false)
        return binding.root
    }

    override fun bindView(view: View, context: Context, cursor: Cursor) {
        val binding = DataBindingUtil.getBinding<DiaryRowBinding>(view)!!
        val timestamp = readTimestamp(cursor)
        val row = DiaryRow(context, timestamp, cursor.getString(DiaryViewModel.KEY_BODY_ROWID))

        val position = cursor.position
        if (cursor.moveToPrevious()) {
            if (ClockUtils.isSameDay(readTimestamp(cursor), timestamp)) {
                row.hideDateLayout()
            }
            cursor.moveToPosition(position)
        }

        binding.row = row
        binding.executePendingBindings()
    }

    /**
     * SQLite's CURRENT_TIMESTAMP is stored in UTC; parseDate turns it into the moment it names.
     */
    private fun readTimestamp(cursor: Cursor): Date =
            ClockUtils.parseDate(cursor.getString(DiaryViewModel.KEY_TIMESTAMP_ROWID),
                    DatabaseHelper.DATETIME_FORMAT, Locale.ROOT)
}
