package com.selnonex.talksuiteui.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The image scaling utility class. It is possible to provide the desired resolution in terms
 * of pixel width and height and a scaling logic. The following scaling are supported:
 * CROP- This crops an image that is too big to fit into the given width or height
 * FIT - This shrinks an image to fit both the given width and height.
 */

public final class ImageScaling {

    /**
     * JPEG quality on the 0 to 100 scale used by Bitmap.compress.
     */
    private static final int IMAGE_QUALITY = 80;

    private ImageScaling() {
        // private constructor for utility class.
    }

    /**
     * Scaling Logic- options for scaling.
     */
    public enum ScalingLogic {
        /**
         * Crop the bitmap to fit the requested size
         */
        CROP,
        /**
         * Shrink the bitmap to fit the requested size
         */
        FIT
    }

    /**
     * Creates a bitmap that is scaled.
     *
     * @param unscaled     Original bitmap
     * @param reqWidth     Max width of scaled bitmap.
     * @param reqHeight    Max height of scaled bitmap
     * @param scalingLogic Logic used for scaling bitmap - FIT or CROP
     * @return The decoded, scaled bitmap.
     */
    public static Bitmap createScaledBitmap(final Bitmap unscaled, final int reqWidth,
                                            final int reqHeight, final ScalingLogic scalingLogic) {
        // Floats, so the aspect ratios below use float rather than integer division.
        final float width = unscaled.getWidth();
        final float height = unscaled.getHeight();

        // Decode the subset of the image.
        Rect srcRect = calculateSrcRect(width, height, reqWidth, reqHeight, scalingLogic);
        Rect dstRect = calculateDestRect(unscaled.getWidth(), unscaled.getHeight(),
                reqWidth, reqHeight, scalingLogic);

        // Create an empty Bitmap which will contain the decoded scaled bitmap
        Bitmap decoded = Bitmap.createBitmap(dstRect.width(), dstRect.height(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(decoded);
        // Filtering smooths the image when it is scaled down while drawing.
        canvas.drawBitmap(unscaled, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));

        return decoded;
    }

    /**
     * Compress the provided bitmap to a byte array.
     *
     * @param bitmap The bitmap to compress.
     * @return The byte array of the bitmap with jpeg format and IMAGE_QUALITY compression.
     */
    public static byte[] compressBitmap(final Bitmap bitmap) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, IMAGE_QUALITY, outputStream);
        outputStream.flush();
        byte[] result = outputStream.toByteArray();
        outputStream.close();
        return result;
    }

    private static Rect calculateSrcRect(float srcWidth, float srcHeight, float dstWidth,
                                         float dstHeight, ScalingLogic scalingLogic) {
        final Rect srcRect = new Rect(0, 0, 0, 0);
        switch (scalingLogic) {
            case CROP:
                final float selectedSrcAspect = srcWidth / srcHeight;
                final float destAspect = dstWidth / dstHeight;

                // Wider than the target: keep the full height and cut a centred strip, e.g.
                // 4000x3000 to a square keeps x 500 to 3500.
                if (selectedSrcAspect > destAspect) {
                    final int srcRectWidth = (int) (destAspect * srcHeight);
                    srcRect.left = (int) (srcWidth - srcRectWidth) / 2;
                    srcRect.right = srcRect.left + srcRectWidth;
                    srcRect.bottom = (int) srcHeight;
                } else {
                    //Crop vertically
                    final int srcRectHeight = (int) (srcWidth / destAspect);
                    srcRect.top = (int) (srcHeight - srcRectHeight) / 2;
                    srcRect.right = (int) srcWidth;
                    srcRect.bottom = srcRect.top + srcRectHeight;
                }
                break;
            case FIT:
            default:
                srcRect.right = (int) srcWidth;
                srcRect.bottom = (int) srcHeight;
                break;
        }
        return srcRect;
    }

    private static Rect calculateDestRect(float srcWidth, float srcHeight, float dstWidth,
                                          float dstHeight, ScalingLogic scalingLogic) {
        final Rect dstRect = new Rect(0, 0, 0, 0);

        switch (scalingLogic) {
            case CROP:
                dstRect.right = (int) dstWidth;
                dstRect.bottom = (int) dstHeight;
                break;
            case FIT:
            default:
                final float selectedSrcAspect = srcWidth / srcHeight;
                final float destAspect = dstWidth / dstHeight;

                // Wider than the target: the width limits, and the height follows from the aspect.
                if (selectedSrcAspect > destAspect) {
                    dstRect.right = (int) dstWidth;
                    dstRect.bottom = (int) (dstWidth / selectedSrcAspect);
                } else {
                    // Fit to the requested height
                    dstRect.right = (int) (selectedSrcAspect * dstHeight);
                    dstRect.bottom = (int) dstHeight;
                }
                break;
        }

        return dstRect;
    }
}
