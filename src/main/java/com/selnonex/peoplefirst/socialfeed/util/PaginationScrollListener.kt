package com.selnonex.peoplefirst.socialfeed.util

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

/**
 * Asks for the next page when the user scrolls down to the last item. Pages hold loadSize items,
 * so a count that is not a whole number of pages means the last page has arrived and nothing more
 * is asked for. Subclasses check whether a load is already running.
 */
abstract class PaginationScrollListener(
        private val layoutManager: LinearLayoutManager,
        private val loadSize: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        if (dy <= 0) return

        val totalItemCount = layoutManager.itemCount
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val isLastPage = totalItemCount % loadSize != 0

        if (!isLastPage && lastVisibleItemPosition >= totalItemCount - 1) {
            loadMoreItems()
        }
    }

    protected abstract fun loadMoreItems()
}
