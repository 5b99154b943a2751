/*
 * Shows a receipt card's line items as a list with one view type, one item_receipt_item row per
 * Item. setList supplies the data, and onBindViewHolder sets each row's item and evaluates the
 * binding immediately.
 */
package com.selnonex.talksuiteui.binding.receiptcard;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.selnonex.pfcore.binding.RecyclerViewHolder;
import com.selnonex.talksuitecore.model.card.ReceiptCard;
import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.binding.ListItemDiffCallback;
import com.selnonex.talksuiteui.databinding.ItemReceiptItemBinding;

import java.util.List;

public class ItemsAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    private List<? extends ReceiptCard.Item> items;

    /**
     * The list must be non-null. The first call, with the field still null, announces one inserted
     * range. Each later call diffs the old and new lists with ListItemDiffCallback and replaces
     * the field before dispatching, so the resulting binds index the new list.
     */
    public void setList(final List<? extends ReceiptCard.Item> items) {
        if (this.items == null) {
            this.items = items;
            notifyItemRangeInserted(0, items.size());
        } else {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ListItemDiffCallback(this.items, items));
            this.items = items;
            result.dispatchUpdatesTo(this);
        }
    }

    public List<? extends ReceiptCard.Item> getList() { return items; }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_receipt_item, parent, false);
        return new RecyclerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        ReceiptCard.Item item = items.get(position);

        ItemReceiptItemBinding itemBinding =  (ItemReceiptItemBinding) holder.getBinding();
        itemBinding.setItem(item);
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // Stays 0 until setList has run once.
        return items == null ? 0 : items.size();
    }
}
