/*
 * Shows a receipt card's facts as a list with one view type, one item_receipt_fact row per Fact.
 * setList supplies the data, and onBindViewHolder sets each row's fact and flushes the binding at
 * once.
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
import com.selnonex.talksuiteui.databinding.ItemReceiptFactBinding;

import java.util.List;

public class FactsAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    private List<? extends ReceiptCard.Fact> facts;

    /**
     * Expects a non-null list. The first call, while the field is still null, notifies one
     * inserted range. Later calls diff the old and new lists with ListItemDiffCallback and store
     * the new list before dispatching, so the binds that follow read the new positions.
     */
    public void setList(final List<? extends ReceiptCard.Fact> facts) {
        if (this.facts == null) {
            this.facts = facts;
            notifyItemRangeInserted(0, facts.size());
        } else {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ListItemDiffCallback(this.facts, facts));
            this.facts = facts;
            result.dispatchUpdatesTo(this);
        }
    }

    public List<? extends ReceiptCard.Fact> getList() { return facts; }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_receipt_fact, parent, false);
        return new RecyclerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        ReceiptCard.Fact fact = facts.get(position);

        ItemReceiptFactBinding factBinding =  (ItemReceiptFactBinding) holder.getBinding();
        factBinding.setFact(fact);
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // Reports 0 until setList is first called.
        return facts == null ? 0 : facts.size();
    }
}
