package com.selnonex.talksuitecore.viewmodel;

import android.content.Context;
import android.databinding.ObservableInt;
import android.view.View;

import java.util.Objects;

/**
 * View model for one sticker. The text is resolved from resources once, at construction, and never
 * updated afterwards.
 */
public class Sticker {

    private final String name;
    private final String text;
    private final int imageId;
    private final ObservableInt visibility;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        Sticker that = (Sticker) obj;

        // Equality and hash both cover visibility, name, text and imageId. Keep the two field
        // lists in step so equal stickers always hash alike.
        return Objects.equals(this.visibility, that.visibility)
                && Objects.equals(this.name, that.name)
                && Objects.equals(this.text, that.text)
                && imageId == that.imageId;


    }

    @Override
    public int hashCode() {
        return Objects.hash(visibility, name, text, imageId);
    }

    /**
     * Constructor of sticker view model.
     *
     * @param context   View context
     * @param name      Name
     * @param textResId Text resource identifier
     */
    public Sticker(Context context, String name, int textResId, int imageId) {
        this.name = name;
        // The string is stored in a final field, so a later configuration change is not reflected.
        this.text = context.getResources().getString(textResId);
        this.imageId = imageId;
        // Stickers made with this constructor start hidden until setVisibility is called.
        this.visibility = new ObservableInt(View.GONE);
    }

    /**
     * Constructor of sticker view model.
     *
     * @param context    View context
     * @param name       Name
     * @param textResId  Text resource identifier
     * @param visibility View visibility
     */
    public Sticker(Context context, String name, int textResId, int imageId, int visibility) {
        this.name = name;
        this.text = context.getResources().getString(textResId);
        this.imageId = imageId;
        this.visibility = new ObservableInt(visibility);
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return this.text;
    }

    public int getImageResource() {
        return this.imageId;
    }

    /**
     * Sets the view visibility.
     *
     * @param visibility Value to set
     */
    public void setVisibility(int visibility) {
        this.visibility.set(visibility);
    }

    /**
     * Gets the view visibility.
     *
     * @return Returns visibility value
     */
    public ObservableInt getVisibility() {
        // This returns the live observable, so bound views follow later setVisibility calls.
        return this.visibility;
    }

}
