/*
 * Fills a GridLayout with one inflated cell per characteristic. The existing children are removed
 * first, so each call replaces the grid instead of adding to it. Cell width comes from the window
 * width minus the grid's padding, split across the columns after per-cell margins; height is a
 * fixed fraction of the width. Sizing is done in dp and turned back into pixels. Each image is
 * loaded by Glide, center-cropped with rounded corners.
 */
package com.selnonex.peoplefirst.util;

import android.app.Activity;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.GridLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.selnonex.peoplefirst.R;
import com.selnonex.peoplefirst.databinding.IncludedCharacteristicBinding;
import com.selnonex.peoplefirst.model.Characteristic;
import com.selnonex.peoplefirst.model.Characteristics;

import java.util.List;

public final class GridLayoutUtil {
    /**
     * Cell height is 80% of cell width.
     */
    private static final float RATIO_TO_WIDTH = 0.80f;
    /**
     * Margin in dp on each side of a cell, so each column uses 12 dp of margin in total.
     */
    private static final int MARGIN = 6;

    private GridLayoutUtil(){}

    /**
     * A null model leaves the grid untouched, whereas a null or empty list passed to the other
     * overload clears it.
     */
    public static void setGridLayout(Activity activity, GridLayout view, Characteristics model) {
        if(model != null) {
            List<Characteristic> characteristics = model.getCharacteristics();
            setGridLayout(activity, view, characteristics);
        }
    }

    public static void setGridLayout(Activity activity, GridLayout view, List<Characteristic> characteristics) {
        // Cleared before the checks, so an empty list or a null activity leaves an empty grid.
        view.removeAllViews();
        if(characteristics != null &&
                characteristics.size() > 0 && activity != null) {
            final Resources res = activity.getResources();
            final LayoutInflater inflater = activity.getLayoutInflater();

            DisplayMetrics outMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            final int windowWidth = outMetrics.widthPixels;

            final float density = res.getDisplayMetrics().density;
            final int columnCount = view.getColumnCount();

            // Ceiling division with a column count of at least 1: 7 items over 3 columns give 2
            // rows plus 1 for the remainder, so 3 rows.
            int rows = characteristics.size() / columnCount;
            if(characteristics.size() % columnCount != 0)
                rows += 1;

            view.setRowCount(rows);

            final int windowPadding = view.getPaddingLeft() + view.getPaddingRight();
            // Converts the usable width to dp. For example, 1080 px with 32 px of padding at
            // density 2.625 gives 1048 / 2.625 ≈ 399.2 dp.
            final float windowWidthInDensityScale = (windowWidth - windowPadding) / density;
            final int marginWidth = 2 * columnCount * MARGIN;
            // Continuing the example with 3 columns: margins take 2·3·6 = 36 dp, so (399 − 36) / 3
            // = 121 dp, with integer truncation.
            final int viewWidth = ((int) windowWidthInDensityScale - marginWidth) / columnCount;

            for(Characteristic characteristic : characteristics) {
                // attachToRoot is true, so each cell is added to the grid as it is inflated, in
                // list order.
                IncludedCharacteristicBinding binding = DataBindingUtil.inflate(inflater,
                        R.layout.included_characteristic, view, true);
                binding.setCharacteristic(characteristic);

                final GridLayout.LayoutParams params = new GridLayout.LayoutParams();

                final int margin = (int) (MARGIN * density);
                // Back to pixels: 121 · 2.625 = 317.625, so the width is 317 px, the height
                // (int)(317.625 · 0.8) = 254 px and the margin (int)(6 · 2.625) = 15 px.
                final float width = viewWidth * density;
                params.width = (int) width;
                params.height = (int) (width * RATIO_TO_WIDTH);
                params.setGravity(Gravity.CENTER);
                params.setMargins(margin, margin, margin, margin);
                binding.imageCell.setLayoutParams(params);

                // getDimension returns pixels; the cast truncates any fraction.
                final int radius = (int) res.getDimension(R.dimen.card_border_radius);

                MultiTransformation transformation = new MultiTransformation<>(new CenterCrop(),
                        new RoundedCorners(radius));

                RequestOptions requestOptions = new RequestOptions().transform(transformation);

                // Glide is bound to the cell's root view and loads asynchronously, so the image
                // appears after this method returns.
                Glide.with(binding.getRoot())
                        .load(characteristic.getImageUrl())
                        .apply(requestOptions)
                        .into(binding.imageView);
            }
        }
    }
}
