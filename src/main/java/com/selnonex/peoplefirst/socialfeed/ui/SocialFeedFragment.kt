/*
 * Shows a paged, pull-to-refresh list of posts backed by SocialFeedViewModel, which must be
 * configured from three required arguments first. onCreateView reads those arguments, sets up the
 * view model, the adapter, scroll paging and refresh colors, then subscribes to the view model's
 * LiveData; missing arguments end in an exception. onViewCreated starts the first fetch. Each new
 * post list goes to the adapter with the page size, while the fetching flag drives the refresh
 * spinner and gates page requests.
 */
package com.selnonex.peoplefirst.socialfeed.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.selnonex.peoplefirst.socialfeed.model.Post
import com.selnonex.peoplefirst.socialfeed.model.SocialFeedPostAdapter
import com.selnonex.peoplefirst.socialfeed.util.PaginationScrollListener
import com.selnonex.peoplefirst.socialfeed.viewmodel.SocialFeedViewModel
import com.selnonex.pfcore.util.Logger
import com.selnonex.socialfeed.R
import com.selnonex.socialfeed.databinding.FragmentSocialBinding

/**
 * Fragment that contains the social feed.
 */
class SocialFeedFragment : Fragment() {

    /**
     * These lateinit fields are assigned in onCreateView and read by observers, listeners and
     * onViewCreated, so those must run only after onCreateView succeeds.
     */
    private lateinit var refreshPost: SwipeRefreshLayout
    private lateinit var socialFeedPostAdapter: SocialFeedPostAdapter
    private lateinit var viewModel: SocialFeedViewModel

    companion object {
        /**
         * Number of off-screen item views the RecyclerView keeps before recycling them.
         */
        private const val CACHE_SIZE = 5
        private const val TAG = "SocialFeedFragment"

        /**
         * Builder parameters, required for fetching data.
         */
        const val HOST_URL = "host"
        const val TENANT_CODE = "tenant_code"
        const val ENVIRONMENT_CODE = "environment_code"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // All three keys must be present; a key stored with a null value still passes this check
        // and fails at the !! calls below.
        if (arguments != null && !arguments!!.isEmpty &&
                arguments!!.containsKey(HOST_URL) &&
                arguments!!.containsKey(TENANT_CODE) &&
                arguments!!.containsKey(ENVIRONMENT_CODE)) {
            val fragmentSocialBinding: FragmentSocialBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_social, container, false)
            val view = fragmentSocialBinding.root
            // Scoped to this fragment, so the same view model and its loaded posts outlive view
            // recreation and configuration changes.
            viewModel = ViewModelProviders.of(this).get(SocialFeedViewModel::class.java)

            /**
             * Sets up the viewModel with pre-passed, builder parameters.
             */
            val host: String? = arguments!!.getString(HOST_URL)
            val tenant: String? = arguments!!.getString(TENANT_CODE)
            val environment: String? = arguments!!.getString(ENVIRONMENT_CODE)
            viewModel.setUpSocialFeed(host!!, tenant!!, environment!!)

            /**
             * Sets up the adapter with data that will be displayed when the screen opens.
             */
            val initialData: List<Post> = viewModel.getLivePostsList().value ?: ArrayList()
            socialFeedPostAdapter = SocialFeedPostAdapter(initialData)
            fragmentSocialBinding.postsRv.apply {
                layoutManager = LinearLayoutManager(activity!!.applicationContext)
                adapter = socialFeedPostAdapter
            }
            fragmentSocialBinding.postsRv.setItemViewCacheSize(CACHE_SIZE)

            /**
             * Listens to scrolls and fetches more data page by page.
             */
            addOnScrollListener(fragmentSocialBinding.postsRv)

            /**
             * Listens to refresh events to fetch data, if user drags the screen down to refresh
             * and fetch latest data.
             */
            refreshPost = fragmentSocialBinding.refreshPost
            refreshPost.setColorSchemeColors(ContextCompat.getColor(requireContext(), com.selnonex.pfcore.R.color.colorPrimary),
                    ContextCompat.getColor(requireContext(), com.selnonex.pfcore.R.color.colorSecondary),
                    ContextCompat.getColor(requireContext(), com.selnonex.pfcore.R.color.grey_background))
            // Passes true, like the initial load, whereas scroll paging passes false.
            refreshPost.setOnRefreshListener {
                viewModel.updatePostsInBackground(true)
            }

            observeViewModel()
            return view
        }

        // Reached only when the argument check fails, since the feed cannot be set up without
        // them.
        Logger.error(TAG, "Error setting up social feed. One or more arguments are missing.")
        throw RuntimeException()
    }

    /**
     * Fetches on every view creation, even when a retained view model already holds posts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * Performs the initial data fetch.
         */
        viewModel.updatePostsInBackground(true)
    }

    /**
     * Observers are bound to the fragment rather than its view, so removing earlier ones first
     * prevents duplicates when onCreateView runs again on the same instance.
     */
    private fun observeViewModel() {
        viewModel.getLivePostsList().removeObservers(this)
        viewModel.getLivePostsList().observe(this, Observer {
            // A null list fails the !! check.
            socialFeedPostAdapter.setSocialFeedPosts(it!!, viewModel.getPageSize())
        })

        viewModel.getFetchingData().removeObservers(this)
        viewModel.getFetchingData().observe(this, Observer {
            // A null flag is shown as not refreshing.
            refreshPost.isRefreshing = it ?: false
        })
    }

    private fun addOnScrollListener(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // Read once here, so later page-size changes in the view model do not reach the listener.
        val pageSize = viewModel.getPageSize()
        val scrollListener = SocialFeedPaginationScrollListener(layoutManager, pageSize)
        recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * Inner so it can reach the fragment's viewModel.
     */
    private inner class SocialFeedPaginationScrollListener(layoutManager: LinearLayoutManager, loadSize: Int)
        : PaginationScrollListener(layoutManager, loadSize) {
        override fun loadMoreItems() {
            // Requests the next page only when the flag is exactly false; null (never set) or true
            // skips it, avoiding overlapping fetches.
            if (viewModel.getFetchingData().value == false) {
                viewModel.updatePostsInBackground(false)
            }
        }
    }
}
