package com.selnonex.pfcore.binding;

/**
 * An item of a list shown in a RecyclerView. The view id tells whether two list versions hold the
 * same item; equals tells whether its content is unchanged.
 */
public interface ListItemComparable {

    int getViewId();
}
