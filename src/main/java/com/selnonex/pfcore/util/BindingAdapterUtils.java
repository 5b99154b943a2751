/*
 * Helpers for showing images with Glide. They provide one shared set of request options, a decoder
 * for data URIs that carry base64 text, and a listener that swaps an ImageView with a tagged
 * placeholder sibling once a load finishes. The listener relies on toggleShowImage, which needs
 * the ImageView's parent to be a ViewGroup that holds a view tagged "imageReplacer".
 */
package com.selnonex.pfcore.util;

import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class BindingAdapterUtils {

    private static final String IMAGE_REPLACER = "imageReplacer";
    private static final String TAG = BindingAdapterUtils.class.getSimpleName();
    private static final String COMMA = ",";
    private static final String BASE64 = "base64";

    /**
     * These options are shared by requests. Glide picks the disk caching strategy itself, and
     * decoded bitmaps are asked for in ARGB_8888 so they keep full colour and alpha; "prefer"
     * marks this as a hint, not a guarantee.
     */
    public static final RequestOptions OPTIONS = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .format(DecodeFormat.PREFER_ARGB_8888);

    /**
     * Splits the input at the first comma: the header before it must contain "base64", and the
     * text after it is decoded. For "data:image/png;base64,AAAA" the header contains "base64", so
     * "AAAA" is decoded. Returns null for null input, for input with no comma, or for a header
     * without "base64"; only that last case is logged. Malformed base64 after the comma makes
     * Base64.decode throw IllegalArgumentException.
     */
    public static byte[] getData(String data) {
        if (data != null) {
            int comma = data.indexOf(COMMA);
            if (comma != -1) {
                if (data.substring(0, comma).contains(BASE64)) {
                    return Base64.decode(data.substring(comma + 1), Base64.DEFAULT);
                }
                else {
                    Logger.debug(TAG, "Encoding not supported: " + data);
                }
            }
        }
        return null;
    }

    public static void toggleShowImage(ImageView imageView, boolean showImage) {
        // Looks for the placeholder among the parent's child views, and the cast fails if the
        // parent is not a ViewGroup. If no view carries the tag, nothing changes, not even the
        // ImageView's own visibility.
        View imageReplacerView = ((ViewGroup) imageView.getParent()).findViewWithTag(IMAGE_REPLACER);
        if (imageReplacerView != null) {
            imageReplacerView.setVisibility(showImage ? View.GONE : View.VISIBLE);
            imageView.setVisibility(showImage ? View.VISIBLE : View.GONE);
        }
    }

    public static RequestListener<Drawable> getDrawableRequestListener(ImageView imageView) {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                toggleShowImage(imageView, false);
                // Returning false from both callbacks leaves Glide to do its normal handling, so
                // the target still receives the drawable or the error image; this listener only
                // switches which view is visible.
                return false;
            }
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                toggleShowImage(imageView, true);
                return false;
            }
        };
    }
}
