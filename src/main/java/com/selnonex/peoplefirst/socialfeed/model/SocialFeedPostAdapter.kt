/*
 * Shows feed posts in a RecyclerView through data binding. onCreateViewHolder inflates the item
 * layout into a RecyclerViewHolder, and onBindViewHolder casts its binding back, sets the post,
 * renders the HTML description and zooms the row in. setSocialFeedPosts swaps the list and rebinds
 * every row.
 */
package com.selnonex.peoplefirst.socialfeed.model

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.selnonex.pfcore.binding.RecyclerViewHolder
import com.selnonex.socialfeed.R
import com.selnonex.socialfeed.databinding.ItemSocialFeedPostBinding

class SocialFeedPostAdapter(
        private var socialFeed: List<Post>
) : RecyclerView.Adapter<RecyclerViewHolder>() {

    private var lastPosition = -1

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // attachToParent is false because the RecyclerView adds the row view itself.
        val binding = DataBindingUtil.inflate<ItemSocialFeedPostBinding>(inflater, R.layout.item_social_feed_post, viewGroup, false)

        return RecyclerViewHolder(binding)
    }

    override fun getItemCount(): Int = socialFeed.size

    override fun onBindViewHolder(viewHolder: RecyclerViewHolder, position: Int) {
        val socialFeedPost = socialFeed[position]
        // The cast holds because onCreateViewHolder creates every holder with this binding type.
        val itemSocialFeedPostBinding = viewHolder.binding as ItemSocialFeedPostBinding
        itemSocialFeedPostBinding.post = socialFeedPost
        // Shows HTML tags in the description as styling, not as raw markup.
        itemSocialFeedPostBinding.descriptionPost.text = Html.fromHtml(socialFeedPost.description)

        // animation zoom post
        val animation: Animation = AnimationUtils.loadAnimation(itemSocialFeedPostBinding.root.context, R.anim.zoom_in_post)
        // Replays on every bind, including the rebinds after setSocialFeedPosts.
        viewHolder.itemView.startAnimation(animation)

        lastPosition = position

        // Applies the post now rather than on the next frame, so a recycled row never briefly
        // shows its old post.
        viewHolder.binding.executePendingBindings()
    }

    /**
     * The list is a next page's longer list (the view model appends to a copy of the one shown) or a
     * refreshed first page, so every row is bound again.
     */
    fun setSocialFeedPosts(posts: List<Post>, size: Int) {
        this.socialFeed = posts
        notifyDataSetChanged()
    }
}
