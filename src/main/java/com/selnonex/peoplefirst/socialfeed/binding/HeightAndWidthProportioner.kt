package com.selnonex.peoplefirst.socialfeed.binding

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target

/**
 * A request listener that adjusts the height of an image which was loaded with glide.
 */
class HeightAndWidthProportioner : RequestListener<Drawable>
{
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?,
                              isFirstResource: Boolean): Boolean
    {
        // Returning false lets Glide handle the failure itself and notify the target.
        return false
    }

    /**
     * Sets the view's height so the image keeps its aspect ratio at the view's measured width.
     * Example: width 600, image 400x300 gives 600 * 300 / 400 = 450, truncated by integer
     * division.
     */
    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?,
                                 dataSource: DataSource?, isFirstResource: Boolean): Boolean
    {
        // get the actual image view
        val targetImageView = (target as ImageViewTarget<*>).view as ImageView
        val width = targetImageView.measuredWidth
        resource?.let {
            // bitmapWidth:bitmapHeight = width:X
            val height = width * resource.intrinsicHeight / resource.intrinsicWidth
            // Set the calculated dimensions of the holder
            if (targetImageView.layoutParams.height != height)
            {
                targetImageView.layoutParams.height = height
                targetImageView.requestLayout()
            }
        } ?: throw NullPointerException()
        // Returning false lets Glide still place the drawable into the view.
        return false
    }
}
