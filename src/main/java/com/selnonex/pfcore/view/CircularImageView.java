package com.selnonex.pfcore.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/** Image view, but with circle rendering */
public final class CircularImageView extends AppCompatImageView {

    private Paint paint;
    private Bitmap bitmap;
    private Matrix shaderMatrix;

    public CircularImageView(Context context) {
        this(context, null);
    }

    public CircularImageView(Context context, AttributeSet styleAttributes) {
        this(context, styleAttributes, 0);
    }

    public CircularImageView(Context context, AttributeSet styleAttributes, int styleAttr) {
        super(context, styleAttributes, styleAttr);
        Drawable drawable = getDrawable();

        // We want to also initialise shader if the view already has a drawable
        if (drawable instanceof BitmapDrawable) {
            initialiseShader(drawable);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);

        if (drawable instanceof BitmapDrawable) {
            initialiseShader(drawable);
        }
    }

    /**
     * Bitmap and paint are rebuilt whenever a BitmapDrawable with a different bitmap is set.
     */
    private void initialiseShader(Drawable imageDrawable) {
        if (null == bitmap || bitmap != ((BitmapDrawable) imageDrawable).getBitmap()) {
            shaderMatrix = null;
            BitmapDrawable bitmapDrawable = ((BitmapDrawable) imageDrawable);
            bitmap = bitmapDrawable.getBitmap();

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(bitmap,
                    android.graphics.Shader.TileMode.CLAMP,
                    android.graphics.Shader.TileMode.CLAMP));
        }
    }

    private void setupShaderMatrix(Canvas canvas) {
        // The matrix is built once per bitmap, from the first canvas drawn, so the scale reflects
        // that canvas size.
        if (shaderMatrix == null) {
            shaderMatrix = new Matrix();

            // Each axis is scaled on its own. A 400x400 bitmap on a 200x100 canvas gives xScale
            // 0.5 and yScale 0.25.
            float xScale = (float) canvas.getWidth() / (float) bitmap.getWidth();
            float yScale = (float) canvas.getHeight() / (float) bitmap.getHeight();

            // Scale will allow bitmap image size to change to match image view size
            shaderMatrix.setScale(xScale, yScale);
            paint.getShader().setLocalMatrix(shaderMatrix);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        final float initialX = (float) canvas.getWidth() / 2f;
        final float initialY = (float) canvas.getHeight() / 2f;
        // The radius is half the smaller side. On a 200x100 canvas it is 50, so the circle fits
        // within the view.
        final float radius = Math.min(initialX, initialY);

        // Paint is non-null only after a BitmapDrawable set bitmap, which setupShaderMatrix needs.
        // Other drawables render nothing, since super.onDraw is never called.
        if (null != paint) {
            setupShaderMatrix(canvas);
            canvas.drawCircle(initialX, initialY, radius, paint);
        }
    }
}
