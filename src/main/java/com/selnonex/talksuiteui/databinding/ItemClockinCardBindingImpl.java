/*
 * Fills a clock-in card from a ClockInCard: title, start date, duration, image or initial, person
 * name and picture, bot icon visibility, and the root's left padding. It embeds an
 * IncludedBotIconBinding for the bot icon sub-layout. Invalidation, pending checks, the lifecycle
 * owner and execution are all passed on to that binding, so the two stay in step. setCard marks a
 * dirty bit and requests a rebind. executeBindings copies and clears the bits, reads each card
 * value once, and derives visibilities and padding before pushing them to the views.
 */
package com.selnonex.talksuiteui.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnonex.talksuitecore.model.card.ClockInCard;
import com.selnonex.talksuiteui.BR;
import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.binding.BindingAdapters;
import com.selnonex.talksuiteui.ui.ButtonCallback;

public class ItemClockinCardBindingImpl extends ItemClockinCardBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // There are 15 slots. The include table says the view at slot 1 holds one included_bot_icon
    // layout, whose binding lands in slot 12.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    sIncludes.setIncludes(1, new String[] {"included_bot_icon"}, new int[] {12}, new int[] {R.layout.included_bot_icon});
    // clockins and button_container are found by id at slots 13 and 14 and are never bound here;
    // the base class only exposes them.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clockins, 13);
    sViewsWithIds.put(R.id.button_container, 14);
  }
  private final LinearLayout mboundView0;
  private final LinearLayout mboundView1;
  /**
   * Binding for the included bot icon layout; its root visibility follows the card's
   * botIconVisibility.
   */
  private final IncludedBotIconBinding mboundView11;
  private final View mboundView111;
  private final View mboundView4;
  private final LinearLayout mboundView5;
  private final ImageView mboundView6;
  private final TextView mboundView8;
  /**
   * Bit 0x1 marks a new card and bit 0x4 a full invalidate. The constructor's invalidateAll
   * replaces the -1 start value with 0x4.
   */
  private long mDirtyFlags = -1L;

  public ItemClockinCardBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ItemClockinCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[14]
        , (RecyclerView) bindings[13]
        , (TextView) bindings[10]
        , (ImageView) bindings[3]
        , (TextView) bindings[7]
        , (TextView) bindings[9]
        , (TextView) bindings[2]
        );
    this.durationField.setTag(null);
    this.imageField.setTag(null);
    this.imageReplacer.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView11 = (IncludedBotIconBinding) bindings[12];
    // Registers the included binding as a child of this one.
    setContainedBinding(this.mboundView11);
    this.mboundView111 = (View) bindings[11];
    this.mboundView111.setTag(null);
    this.mboundView4 = (View) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (LinearLayout) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (ImageView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView8 = (TextView) bindings[8];
    this.mboundView8.setTag(null);
    this.startDateField.setTag(null);
    this.titleField.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    // The included binding is invalidated too, so its views rebind along with this card.
    mboundView11.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding counts as pending for this card.
    if (mboundView11.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.card == variableId) {
      setCard((ClockInCard) variable);
    }
    else if (BR.callback == variableId) {
      setCallback((ButtonCallback) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCard(ClockInCard card) {
    this.mCard = card;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.card);
    super.requestRebind();
  }

  @Override
  public void setCallback(ButtonCallback callback) {
    // Only stores the reference. No dirty bit, property notification or rebind request follows,
    // and executeBindings never reads it.
    this.mCallback = callback;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed on so the included binding uses the same lifecycle owner.
    mboundView11.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ClockInCard card = mCard;
    int cardPersonVisibility = 0;
    String cardClockInsDateGetRootGetContext = null;
    String cardImageUrl = null;
    String cardPersonImageUrl = null;
    String cardInitial = null;
    String cardDurationGetRootGetContext = null;
    boolean cardPersonVisibilityGone = false;
    boolean cardPersonImageUrlNull = false;
    boolean cardBotIconVisible = false;
    int cardBotIconVisibility = 0;
    int cardPersonImageUrlNull8Visible = 0;
    int cardPersonVisibilityGone8Visible = 0;
    String cardTitle = null;
    int cardDurationVisibility = 0;
    String cardName = null;
    float mboundView0PaddingLeft = 0.0F;

    // Mask 0x5 runs this block after setCard (0x1) or invalidateAll (0x4).
    if ((dirtyFlags & 0x5L) != 0) {


            // With a null card, the strings stay null and the int visibilities stay 0, which
            // equals View.VISIBLE. As a result the person image and mboundView4 end up GONE, while
            // the bot icon shows and the root gets message_margin padding.
            if (card != null) {
                // read card.getClockInsDate(root.context)
                cardClockInsDateGetRootGetContext = card.getClockInsDate(getRoot().getContext());
                // read card.imageUrl
                cardImageUrl = card.getImageUrl();
                // read card.personVisibility
                cardPersonVisibility = card.getPersonVisibility();
                // read card.personImageUrl
                cardPersonImageUrl = card.getPersonImageUrl();
                // read card.initial
                cardInitial = card.getInitial();
                // read card.durationVisibility
                cardDurationVisibility = card.getDurationVisibility();
                // read card.name
                cardName = card.getName();
                // read card.getDuration(root.context)
                cardDurationGetRootGetContext = card.getDuration(getRoot().getContext());
                // read card.botIconVisibility
                cardBotIconVisibility = card.getBotIconVisibility();
                // read card.title
                cardTitle = card.getTitle();
            }


                // read card.personVisibility == View.GONE
                cardPersonVisibilityGone = (cardPersonVisibility == View.GONE);
                // read card.personImageUrl == null
                cardPersonImageUrlNull = (cardPersonImageUrl == null);
                // read card.botIconVisibility == View.VISIBLE
                cardBotIconVisible = (cardBotIconVisibility == View.VISIBLE);
            // Bits 0x8 to 0x100 record which branch each test took. They are set on the local copy
            // only, and no later test reads them.
            if((dirtyFlags & 0x5L) != 0) {
                if(cardPersonVisibilityGone) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(cardPersonImageUrlNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(cardBotIconVisible) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read card.personVisibility == View.GONE ? View.VISIBLE : View.GONE
                cardPersonVisibilityGone8Visible = ((cardPersonVisibilityGone) ? (View.VISIBLE) : (View.GONE));
                // read card.personImageUrl == null ? View.GONE : View.VISIBLE
                cardPersonImageUrlNull8Visible = ((cardPersonImageUrlNull) ? (View.GONE) : (View.VISIBLE));
                // read card.botIconVisibility == View.VISIBLE ? @dimen/message_margin : @dimen/message_list_margin
                mboundView0PaddingLeft = mboundView0.getResources().getDimension((cardBotIconVisible) ? (R.dimen.message_margin) : (R.dimen.message_list_margin));
        }

        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.durationField, cardDurationGetRootGetContext);
            this.durationField.setVisibility(cardDurationVisibility);
            BindingAdapters.setImageUrl(this.imageField, cardImageUrl);
            TextViewBindingAdapter.setText(this.imageReplacer, cardInitial);
            // The padding is in pixels from getDimension above. It uses message_margin when
            // botIconVisibility is View.VISIBLE, and message_list_margin for GONE or INVISIBLE.
            ViewBindingAdapter.setPaddingLeft(this.mboundView0, mboundView0PaddingLeft);
            // The included layout is hidden through its root view; its inner bindings still run
            // through executeBindingsOn below.
            this.mboundView11.getRoot().setVisibility(cardBotIconVisibility);
            // mboundView111 shares the duration's visibility with durationField.
            this.mboundView111.setVisibility(cardDurationVisibility);
            // mboundView4 is VISIBLE only when personVisibility is GONE, and GONE for VISIBLE or
            // INVISIBLE. mboundView5 takes personVisibility as it is.
            this.mboundView4.setVisibility(cardPersonVisibilityGone8Visible);
            this.mboundView5.setVisibility(cardPersonVisibility);
            // This is called even with a null URL; the next line then hides the view.
            BindingAdapters.setCircularImageUrl(this.mboundView6, cardPersonImageUrl);
            this.mboundView6.setVisibility(cardPersonImageUrlNull8Visible);
            TextViewBindingAdapter.setText(this.mboundView8, cardName);
            TextViewBindingAdapter.setText(this.startDateField, cardClockInsDateGetRootGetContext);
            TextViewBindingAdapter.setText(this.titleField, cardTitle);
        }
        // This runs outside the dirty check, so the included binding can flush its own pending
        // changes on every pass of this card.
        executeBindingsOn(mboundView11);
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so field changes never trigger a rebind.
    return false;
  }
}
