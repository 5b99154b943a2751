/*
 * Shows a horizontal list of cards of several kinds. Each card's getViewType picks both the layout
 * inflated in onCreateViewHolder and the binding class and cast used in onBindViewHolder, so the
 * two switches must map the same numbers, 0 to 6, to the same card kind. setList first fills the
 * adapter with an insert notice and later replaces the list through a diff. During a bind, only
 * the card at position 0 gets the bot icon. Every card kind gets a button row built by addButtons.
 * Clock-in and receipt cards also get nested lists with fresh adapters, and person cards get
 * reminder rows.
 */
package com.selnonex.talksuiteui.binding;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selnonex.pfcore.binding.RecyclerViewHolder;
import com.selnonex.pfcore.util.Logger;
import com.selnonex.talksuitecore.model.attachments.Button;
import com.selnonex.talksuitecore.model.attachments.Reminder;
import com.selnonex.talksuitecore.model.card.ActionCard;
import com.selnonex.talksuitecore.model.card.Card;
import com.selnonex.talksuitecore.model.card.ClockInCard;
import com.selnonex.talksuitecore.model.card.DatePeriodCard;
import com.selnonex.talksuitecore.model.card.EmailCard;
import com.selnonex.talksuitecore.model.card.HeroCard;
import com.selnonex.talksuitecore.model.card.PersonCard;
import com.selnonex.talksuitecore.model.card.ReceiptCard;
import com.selnonex.talksuitecore.model.card.ThumbnailCard;
import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.binding.receiptcard.FactsAdapter;
import com.selnonex.talksuiteui.binding.receiptcard.ItemsAdapter;
import com.selnonex.talksuiteui.databinding.IncludedButtonBinding;
import com.selnonex.talksuiteui.databinding.IncludedReminderBinding;
import com.selnonex.talksuiteui.databinding.ItemClockinCardBinding;
import com.selnonex.talksuiteui.databinding.ItemDatePeriodCardBinding;
import com.selnonex.talksuiteui.databinding.ItemEmailCardBinding;
import com.selnonex.talksuiteui.databinding.ItemHeroCardBinding;
import com.selnonex.talksuiteui.databinding.ItemPersonCardBinding;
import com.selnonex.talksuiteui.databinding.ItemReceiptCardBinding;
import com.selnonex.talksuiteui.databinding.ItemThumbnailCardBinding;
import com.selnonex.talksuiteui.ui.ButtonCallback;

import java.util.List;

/**
 * Adapter class for showing a carousel with different types of post cards.
 */
public class CarouselAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

  private static final String TAG = "CarouselAdapter";

  /**
   * Shared by every card binding and every button built in addButtons, so a single callback
   * receives all user actions from the carousel.
   */
  private final ButtonCallback buttonCallback;
  /**
   * Stays null until the first setList; getItemCount and getItemViewType check for that, but
   * onBindViewHolder expects it to be set.
   */
  private List<? extends Card> carousel;

  /**
   * Constructor of carousel adapter.
   *
   * @param buttonCallback User / card interaction callback
   */
  public CarouselAdapter(ButtonCallback buttonCallback) {
    this.buttonCallback = buttonCallback;
  }

  /**
   * Current list of cards in carousel.
   *
   * @return Current list of cards
   */
  public List<? extends Card> getList() {
    return carousel;
  }

  /**
   * Sets list of cards in carousel.
   *
   * @param newCarousel New list of carousel cards
   */
  public void setList(final List<? extends Card> newCarousel) {
    // On the first call newCarousel must not be null, since its size is read for the insert
    // notice; for example, a list of 3 cards reports positions 0 to 2 as inserted.
    if (carousel == null) {
      this.carousel = newCarousel;
      notifyItemRangeInserted(0, newCarousel.size());
    } else {
      // The diff is computed while the old list is still stored, so the old and new lists can be
      // compared item by item.
      DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ListItemDiffCallback(carousel,
          newCarousel));

      // The list is replaced before dispatching, so any bind triggered by the update notices reads
      // the new cards.
      this.carousel = newCarousel;

      result.dispatchUpdatesTo(this);
    }
  }

  @Override
  public int getItemViewType(int position) {
    // RecyclerView's default type is 0, so with no list the thumbnail layout would be chosen.
    int viewType = super.getItemViewType(position);

    if (carousel != null) {
      viewType = carousel.get(position).getViewType();
    }

    return viewType;
  }

  @Override
  public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    ViewDataBinding binding;

    // Init root layout by view type of card.
    switch (viewType) {
      // Types 0 to 6 are thumbnail, hero, person, clock-in, receipt, email and date period, in
      // that order.
      case 0:
        binding = DataBindingUtil.inflate(inflater, R.layout.item_thumbnail_card, parent, false);
        break;
      case 1:
        binding = DataBindingUtil.inflate(inflater, R.layout.item_hero_card, parent, false);
        break;
      case 2:
        binding = DataBindingUtil.inflate(inflater, R.layout.item_person_card, parent, false);
        break;
      case 3:
        binding = DataBindingUtil.inflate(inflater, R.layout.item_clockin_card, parent, false);
        break;
      case 4:
        binding = DataBindingUtil.inflate(inflater, R.layout.item_receipt_card, parent, false);
        break;
      case 5:
        binding = DataBindingUtil.inflate(inflater, R.layout.item_email_card, parent, false);
        break;
      case 6:
        binding = DataBindingUtil.inflate(inflater, R.layout.item_date_period_card, parent, false);
        break;
      // An unknown type gets an empty layout. onBindViewHolder has no matching case for it, so no
      // fields are bound and no buttons are added.
      default:
        Logger.debug(TAG, "Unknown view type was selected. Select empty view...");
        binding = DataBindingUtil.inflate(inflater, R.layout.item_empty, parent, false);
    }

    return new RecyclerViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(RecyclerViewHolder holder, int position) {
    Card card = carousel.get(position);
    LinearLayout viewGroup = null;

    // Bind data based on the view type.
    switch (card.getViewType()) {
      case 0: {
        ItemThumbnailCardBinding binding = (ItemThumbnailCardBinding) holder.getBinding();
        // Both branches are needed because the value is stored on the card itself. Without the
        // else branch, a card shown at position 0 once would keep the icon visible after moving to
        // another position.
        if (position == 0) {
          card.setBotIconVisibility(View.VISIBLE);
        } else {
          card.setBotIconVisibility(View.GONE);
        }
        binding.setCard((ThumbnailCard) card);
        binding.setCallback(buttonCallback);
        viewGroup = binding.buttonContainer;
        break;
      }
      case 1: {
        ItemHeroCardBinding binding = (ItemHeroCardBinding) holder.getBinding();
        if (position == 0) {
          card.setBotIconVisibility(View.VISIBLE);
        } else {
          card.setBotIconVisibility(View.GONE);
        }
        binding.setCard((HeroCard) card);
        binding.setCallback(buttonCallback);
        viewGroup = binding.buttonContainer;
        break;
      }
      case 2: {
        ItemPersonCardBinding binding = (ItemPersonCardBinding) holder.getBinding();
        if (position == 0) {
          card.setBotIconVisibility(View.VISIBLE);
        } else {
          card.setBotIconVisibility(View.GONE);
        }
        PersonCard personCard = (PersonCard) card;
        binding.setCard(personCard);
        binding.setCallback(buttonCallback);
        viewGroup = binding.buttonContainer;

        // Reminder rows are added as child views of reminderContent rather than through a nested
        // adapter, so they are rebuilt on each bind.
        Context context = binding.getRoot().getContext();
        extractReminderValue(context, binding.reminderContent, personCard.getReminders());
        break;
      }
      case 3: {
        ClockInCard clockin = (ClockInCard) card;
        ItemClockinCardBinding binding = (ItemClockinCardBinding) holder.getBinding();
        if (position == 0) {
          card.setBotIconVisibility(View.VISIBLE);
        } else {
          card.setBotIconVisibility(View.GONE);
        }
        binding.setCard(clockin);
        binding.setCallback(buttonCallback);
        viewGroup = binding.buttonContainer;

        // A new adapter is made on every bind, so its list starts as null and setList takes the
        // insert path instead of diffing against the previous card's entries.
        ClockinAdapter clockinAdapter = new ClockinAdapter();
        clockinAdapter.setList(clockin.getClockins());
        binding.clockins.setAdapter(clockinAdapter);
        // Removing the animator keeps the nested list from animating its rows each time the outer
        // card is rebound.
        binding.clockins.setItemAnimator(null);
        break;
      }
      case 4: {
        ReceiptCard receipt = (ReceiptCard) card;
        ItemReceiptCardBinding binding = (ItemReceiptCardBinding) holder.getBinding();
        if (position == 0) {
          card.setBotIconVisibility(View.VISIBLE);
        } else {
          card.setBotIconVisibility(View.GONE);
        }
        binding.setCard(receipt);
        binding.setCallback(buttonCallback);
        viewGroup = binding.buttonContainer;

        // Facts and items each get their own new adapter per bind, for the same reason as the
        // clock-in list.
        FactsAdapter factsAdapter = new FactsAdapter();
        factsAdapter.setList(receipt.getFacts());
        binding.facts.setAdapter(factsAdapter);
        binding.facts.setItemAnimator(null);

        ItemsAdapter itemsAdapter = new ItemsAdapter();
        itemsAdapter.setList(receipt.getItems());
        binding.items.setAdapter(itemsAdapter);
        binding.items.setItemAnimator(null);
        break;
      }
      // No callback is set on this card's binding, but its buttons still receive buttonCallback
      // through addButtons.
      case 5: {
        ItemEmailCardBinding binding = (ItemEmailCardBinding) holder.getBinding();
        if (position == 0) {
          card.setBotIconVisibility(View.VISIBLE);
        } else {
          card.setBotIconVisibility(View.GONE);
        }
        binding.setCard((EmailCard) card);
        viewGroup = binding.buttonContainer;
        break;
      }
      // As the last case, this one needs no break to leave the switch.
      case 6: {
        DatePeriodCard datePeriod = (DatePeriodCard) card;
        ItemDatePeriodCardBinding binding = (ItemDatePeriodCardBinding) holder.getBinding();
        if (position == 0) {
          datePeriod.setBotIconVisibility(View.VISIBLE);
        } else {
          datePeriod.setBotIconVisibility(View.GONE);
        }
        binding.setCard(datePeriod);
        binding.setCallback(buttonCallback);
        viewGroup = binding.buttonContainer;
      }
    }

    // viewGroup is null only when the view type is outside 0 to 6. For every other type the card
    // is cast to ActionCard, so each of these card classes must be one, or the cast fails here.
    if (viewGroup != null) {
      addButtons(holder.itemView.getContext(), viewGroup, (ActionCard) card);
    }

    // Applies the new values right away, so the recycled view shows this card's data within this
    // call.
    holder.getBinding().executePendingBindings();
  }

  /**
   * Adds buttons to carousel card.
   *
   * @param context    View context
   * @param layout     Layout
   * @param actionCard Action card
   */
  private void addButtons(Context context, ViewGroup layout, ActionCard actionCard) {
    // Holders are reused, so buttons from the card previously shown in this view are cleared
    // first; without this, rows would pile up across binds.
    layout.removeAllViews();
    // Tags count up from 0 within one card, so three buttons get "0", "1" and "2". The same tags
    // repeat on every card.
    int tag = 0;

    for (Button button : actionCard.getButtons()) {
      // Passing true attaches each inflated button to layout at once, so the buttons appear in
      // list order.
      ViewDataBinding reminderBinding = DataBindingUtil.inflate(
          LayoutInflater.from(context), R.layout.included_button, layout, true);
      IncludedButtonBinding buttonBinding = (IncludedButtonBinding) reminderBinding;

      // Just use a counter to give each button a unique tag.
      buttonBinding.setTag(Integer.toString(tag));
      buttonBinding.setButton(button);
      buttonBinding.setCallback(buttonCallback);

      ++tag;
    }
  }

  /**
   * Inflates and extracts reminders.
   *
   * @param context   View context
   * @param viewGroup View group
   * @param reminders List of reminders to inflate
   */
  private void extractReminderValue(Context context, ViewGroup viewGroup, List<Reminder>
      reminders) {
    // Rows of an earlier bind follow the layout's own header and list, and are removed first.
    int firstRow = viewGroup.indexOfChild(viewGroup.findViewById(R.id.reminder_List)) + 1;
    // Example: with the header at index 0 and the list at index 1, firstRow is 2, and a group with
    // 5 children loses its last 3. If the list view is not a direct child, indexOfChild gives -1,
    // firstRow becomes 0 and every child is removed.
    viewGroup.removeViews(firstRow, viewGroup.getChildCount() - firstRow);
    for (Reminder reminder : reminders) {
      ViewDataBinding reminderBinding = DataBindingUtil.inflate(
          LayoutInflater.from(context), R.layout.included_reminder, viewGroup, true);
      IncludedReminderBinding binding = (IncludedReminderBinding) reminderBinding;
      // Only the title of each reminder's subject is shown.
      binding.setReminder(reminder.getSubject().getTitle());
    }
  }

  @Override
  public int getItemCount() {
    // Reports no rows until setList has been called.
    return carousel == null ? 0 : carousel.size();
  }

}
