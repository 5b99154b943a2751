/*
 * Lists clock-in entries for one card. Each row shows a start circle, a connecting line and an end
 * circle tinted with the entry's mapped colour. The colour service comes from Koin when the
 * adapter is created. setList inserts on the first call and diffs on later calls, and
 * onBindViewHolder reads the list by position, so setList must run before rows are bound.
 */
package com.selnonex.talksuiteui.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.selnonex.pfcore.binding.RecyclerViewHolder;
import com.selnonex.talksuitecore.model.attachments.ClockIn;
import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.databinding.ItemClockinBinding;
import com.selnonex.talksuiteui.services.MapColourServiceIfc;

import java.util.List;

import org.koin.java.standalone.KoinJavaComponent;

public class ClockinAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

  /**
   * Looked up when each instance is created. CarouselAdapter builds one per bind, so the Koin
   * module must already provide MapColourServiceIfc by then.
   */
  private MapColourServiceIfc mapColourService = KoinJavaComponent.get(MapColourServiceIfc.class);

  private List<? extends ClockIn> clockins;

  public List<? extends ClockIn> getList() {
    return clockins;
  }

  /**
   * Sets list of clockins.
   *
   * @param newClockins List of new clockins
   */
  public void setList(final List<? extends ClockIn> newClockins) {
    if (clockins == null) {
      this.clockins = newClockins;
      // On the first call newClockins must not be null, since its size is read.
      notifyItemRangeInserted(0, newClockins.size());
    } else {
      // The diff runs before the list is replaced so the old and new entries can be compared. The
      // update is dispatched after, so rebinding reads the new list.
      DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ListItemDiffCallback(clockins,
          newClockins));
      this.clockins = newClockins;
      result.dispatchUpdatesTo(this);
    }
  }

  @Override
  public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_clockin, parent, false);
    return new RecyclerViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(RecyclerViewHolder holder, int position) {
    ClockIn clockin = clockins.get(position);
    ItemClockinBinding binding = (ItemClockinBinding) holder.getBinding();
    binding.setClockIn(clockin);
    Context context = holder.getBinding().getRoot().getContext();

    // getMapResourceColour already returns a colour value and is used as the tint directly.
    // getContrastResourceTextColour returns a resource id that getColor resolves, so text stays
    // readable on the same mapped colour.
    binding.clockinStartCircle.setBackgroundTintList(
        ColorStateList.valueOf(mapColourService.getMapResourceColour(context,
            clockin.getColour())));
    binding.clockinStartCircle.setText(clockin.getStartLabel());
    binding.clockinStartCircle.setTextColor(context.getResources().getColor(
        mapColourService.getContrastResourceTextColour(clockin.getColour())));

    // The line and both circles use the same mapped colour, so one entry reads as a single band.
    binding.clockinLine.setBackgroundTintList(
        ColorStateList.valueOf(mapColourService.getMapResourceColour(context,
            clockin.getColour())));

    binding.clockinEndCircle.setBackgroundTintList(
        ColorStateList.valueOf(mapColourService.getMapResourceColour(context,
            clockin.getColour())));
    binding.clockinEndCircle.setText(clockin.getEndLabel());
    binding.clockinEndCircle.setTextColor(context.getResources().getColor(
        mapColourService.getContrastResourceTextColour(clockin.getColour())));

    // Applies the bound clock-in at once, so a reused row does not show the previous entry's
    // labels.
    holder.getBinding().executePendingBindings();
  }

  @Override
  public int getItemCount() {
    // Zero while no list has been set.
    return clockins == null ? 0 : clockins.size();
  }

}
