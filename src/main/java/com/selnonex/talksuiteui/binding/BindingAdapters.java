package com.selnonex.talksuiteui.binding;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selnonex.pfcore.util.BindingAdapterUtils;

/**
 * Binding adapters for bots UI diverse XML resources.
 */
public final class BindingAdapters {

  private static final String TAG = BindingAdapters.class.getSimpleName();

  /**
   * startsWith is case-sensitive, so "https" matches but "HTTP" does not.
   */
  private static final String HTTP = "http";

  // <something>;base64,
  private static final String DATA_IMAGE = "data:image";
  private static final String BASE64 = "base64";
  private static final String COMMA = ",";

  /**
   * Only static binding adapters, so no instances are made.
   */
  private BindingAdapters() {
    // Hidden on purpose.
  }

  /**
   * Sets an image view with the given resource ID.
   *
   * @param iv ImageView to set
   * @param imageResource Resource ID of image
   */
  public static void setImageViewResource(ImageView iv, int imageResource) {
    iv.setImageResource(imageResource);
  }

  /**
   * Assigns a string url for an image, to an {@link ImageView}, using Glide. URLs that start with
   * "http" are assumed to be images that should be loaded using Glide, Strings that start
   * with "data:image" are expected to be base64 encoded images.
   *
   * @param imageView The ImageView to set the image on.
   * @param image     Either a URL String, or a Base64 encoded Image.
   */
  public static void setImageUrl(ImageView imageView, String image) {
    // A null value leaves the view as it is and loads nothing.
    if (image != null) {
      Context context = imageView.getContext();

      // A string that matches neither prefix is ignored, so the view keeps whatever image it
      // already had.
      if (image.startsWith(HTTP)) {
        Glide.with(context)
            .load(image)
            .apply(BindingAdapterUtils.OPTIONS)
            .listener(BindingAdapterUtils.getDrawableRequestListener(imageView))
            .into(imageView);
      } else if (image.startsWith(DATA_IMAGE)) {
        // The data-URL path attaches no request listener, unlike the http path.
        byte[] bytes = BindingAdapterUtils.getData(image);

        Glide.with(context)
            .load(bytes)
            .apply(BindingAdapterUtils.OPTIONS)
            .into(imageView);
      }
    }
  }

  /**
   * Binds the image.
   *
   * @param imageView Image view.
   * @param image     Byte array of image.
   */
  public static void setImageUrl(ImageView imageView, byte[] image) {
    // A null array leaves the view unchanged.
    if (image != null) {
      Context context = imageView.getContext();
      Glide.with(context)
          .load(image)
          .apply(BindingAdapterUtils.OPTIONS)
          .into(imageView);
    }
  }

  /**
   * Sets the URL for the Avatar image on a given ImageView.
   *
   * @param imageView The ImageView to set the image on.
   * @param url       The URL of the image.
   */
  public static void setCircularImageUrl(ImageView imageView, String url) {
    if (url != null) {
      Context context = imageView.getContext();
      if (url.startsWith(HTTP)) {
        Glide.with(context)
            .load(url)
            .apply(BindingAdapterUtils.OPTIONS)
            .apply(RequestOptions.circleCropTransform())
            .listener(BindingAdapterUtils.getDrawableRequestListener(imageView))
            .into(imageView);
      } else if (url.startsWith(DATA_IMAGE)) {
        byte[] bytes = BindingAdapterUtils.getData(url);

        Glide.with(context)
            .load(bytes)
            .apply(BindingAdapterUtils.OPTIONS)
            .apply(RequestOptions.circleCropTransform())
            .into(imageView);
      }
    }
  }
}
