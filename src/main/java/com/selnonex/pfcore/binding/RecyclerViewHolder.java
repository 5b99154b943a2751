package com.selnonex.pfcore.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/**
 * Holds the binding of a list row, so adapters can rebind the row without finding its views.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private final ViewDataBinding binding;

    public RecyclerViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}
