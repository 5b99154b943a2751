/*
 * Keeps a paged list of social feed posts and a fetching flag as LiveData for the UI to observe,
 * and stores host, tenant and environment through the injected repository. updatePostsInBackground
 * sets the flag, requests one page at an offset taken from the current list, then parses the JSON
 * reply and either replaces or extends the list. Success and error paths both clear the flag, and
 * a failed request leaves the list unchanged.
 */
package com.selnonex.peoplefirst.socialfeed.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData

import com.fasterxml.jackson.core.JsonProcessingException
import com.selnonex.peoplefirst.networking.HttpRequest
import com.selnonex.peoplefirst.socialfeed.model.Post
import com.selnonex.peoplefirst.socialfeed.model.SocialFeedParser
import com.selnonex.peoplefirst.socialfeed.persistence.SocialDataRepositoryIfc
import com.selnonex.peoplefirst.socialfeed.persistence.model.SocialData
import com.selnonex.pfcore.util.Logger

import okhttp3.Response

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

class SocialFeedViewModel(application: Application)
    : AndroidViewModel(application), KoinComponent {

    private val peopleFirstHttpRequest: HttpRequest by inject()
    private val socialDataRepository: SocialDataRepositoryIfc by inject()

    private val livePostList = MutableLiveData<List<Post>>()
    private val fetchingData = MutableLiveData<Boolean>()

    init {
        // postValue applies the empty list later on the main thread, so the value can still be
        // null just after construction; the offset code below checks for that.
        livePostList.postValue(ArrayList())
    }

    @Throws(JsonProcessingException::class)
    fun setUpSocialFeed(host: String, tenant: String, environment: String) {
        val socialData = SocialData(host, tenant, environment)
        socialDataRepository.storeSocialData(getApplication(), socialData)
    }

    fun updatePostsInBackground(newRefresh: Boolean) {
        // The UI sees true here until either the success path or errorGettingPosts posts false.
        fetchingData.postValue(true)

        // Paging offset: continue after the posts already loaded unless refreshing
        val currentOffset = if (newRefresh || livePostList.value == null) {
            0
        } else {
            // With 20 posts already loaded, the request asks for page[offset]=20, which is the
            // next page after two full pages of 10.
            livePostList.value!!.size
        }

        val requestPath = String.format(SOCIAL_FEED_SUFFIX, currentOffset)

        peopleFirstHttpRequest.execute(getApplication<Application>(), requestPath, object: HttpRequest.ResponseCallback {
            override fun onResponse(response: Response) {
                // Any code other than 200 closes the response and returns without touching the
                // list.
                if (response.code() != 200) {
                    response.close()
                    return errorGettingPosts()
                }

                // A refresh starts from an empty list, so the parsed page replaces every post
                // shown before.
                val list = if (newRefresh) {
                    arrayListOf<Post>()
                } else {
                    // Appends to a copy of the list livePostList holds: the shown list is read on
                    // the main thread, and this runs on the request's thread.
                    ArrayList(livePostList.value ?: arrayListOf<Post>())
                }

                val socialFeedResponse = SocialFeedParser.parseSocialFeedJson(response.body()!!.string())

                list.addAll(socialFeedResponse)
                // Posting the whole new list gives observers one update holding both old and new
                // posts.
                livePostList.postValue(list)
                fetchingData.postValue(false)
            }
            override fun onError() {
                errorGettingPosts()
            }
        })
    }

    fun getLivePostsList(): MutableLiveData<List<Post>> {
        return livePostList
    }

    fun getFetchingData(): MutableLiveData<Boolean> {
        return fetchingData
    }

    private fun errorGettingPosts() {
        Logger.error(TAG, "An error has occured when requesting social feed updates.")
        fetchingData.postValue(false)
    }

    fun getPageSize(): Int {
        return PAGE_SIZE
    }

    companion object {
        private const val TAG = "SocialFeedViewModel"
        /**
         * The %s placeholder receives the offset; the fixed limit of 10 equals PAGE_SIZE, so
         * paging by list size lines up with page boundaries.
         */
        private const val SOCIAL_FEED_SUFFIX = "socialfeed/posts/?annotate=t&feed=following&page[offset]=%s&page[limit]=10&page[asof]=1555321072"
        private const val PAGE_SIZE = 10
    }
}
