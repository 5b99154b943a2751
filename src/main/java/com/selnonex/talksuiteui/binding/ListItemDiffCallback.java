package com.selnonex.talksuiteui.binding;

import android.support.v7.util.DiffUtil;

import com.selnonex.pfcore.binding.ListItemComparable;

import java.util.List;

/**
 * Compares two versions of an adapter's list. An item is the same when it keeps its view id and
 * is equal to its old version; its contents are the same when it is equal.
 */
public class ListItemDiffCallback extends DiffUtil.Callback {

    private final List<? extends ListItemComparable> oldList;
    private final List<? extends ListItemComparable> newList;

    public ListItemDiffCallback(List<? extends ListItemComparable> oldList,
                                List<? extends ListItemComparable> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ListItemComparable oldItem = oldList.get(oldItemPosition);
        ListItemComparable newItem = newList.get(newItemPosition);
        return oldItem.getViewId() == newItem.getViewId() && oldItem.equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }
}
