/*
 * Binds a HeroCard onto the item_hero_card views. setCard stores the card, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x4. executeBindings later snapshots and clears
 * the bits. When either bit is set, it reads title, subtitle, text, image URL and bot-icon
 * visibility from the card and pushes text, visibility, the image and left padding onto the views.
 * An included bot-icon layout is held as a child binding whose invalidation, pending state,
 * lifecycle owner and execution follow this binding's.
 */
package com.selnonex.talksuiteui.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnonex.talksuitecore.model.card.HeroCard;
import com.selnonex.talksuiteui.BR;
import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.binding.BindingAdapters;
import com.selnonex.talksuiteui.ui.ButtonCallback;

public class ItemHeroCardBindingImpl extends ItemHeroCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are ten view slots. The include inside slot 1 stores the included_bot_icon binding
        // in slot 8, and button_container, found by id, lands in slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"included_bot_icon"},
            new int[] {8},
            new int[] {R.layout.included_bot_icon});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_container, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final IncludedBotIconBinding mboundView11;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView4;

    public ItemHeroCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the 10-slot array that the private constructor
        // casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemHeroCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters: 9 is buttonContainer, 3 is imageField, 6 is subtitleField, 7 is
        // textField and 5 is titleField. A mismatch would fail a cast or bind the wrong view.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[9]
            , (ImageView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            );
        this.imageField.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (IncludedBotIconBinding) bindings[8];
        // Registers the included bot-icon binding with this one. executeBindings then runs it
        // through executeBindingsOn.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.subtitleField.setTag(null);
        this.textField.setTag(null);
        this.titleField.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first pass applies every view value even if setCard is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit. executeBindings tests the mask 0x5, so either
                // this bit or setCard's 0x1 triggers the view updates.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full refresh also redraws the bot icon.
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
        // Pending work in the included binding counts as pending for the whole item.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id; an unknown id returns false. A value of the wrong type for a known
        // id fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.card == variableId) {
            setCard((HeroCard) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((ButtonCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCard(@Nullable HeroCard Card) {
        this.mCard = Card;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.card);
        // notifyPropertyChanged informs observers of this binding, and requestRebind schedules
        // executeBindings.
        super.requestRebind();
    }
    public void setCallback(@Nullable ButtonCallback Callback) {
        // Only stores the callback for getCallback. No dirty bit is set, so this call alone
        // requests no rebind.
        this.mCallback = Callback;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout uses the same lifecycle owner.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setCard arriving during this pass sets a
            // fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cardSubtitle = null;
        boolean cardTextNotEmpty = false;
        com.selnonex.talksuitecore.model.card.HeroCard card = mCard;
        boolean cardTitleNotEmpty = false;
        int cardTitleVisibility = 0;
        int cardSubtitleLength = 0;
        java.lang.String cardTitle = null;
        int cardTextVisibility = 0;
        int cardImageVisibility = 0;
        boolean cardSubtitleNotEmpty = false;
        int cardBotIconVisibility = 0;
        boolean cardBotIconVisible = false;
        int cardTitleLength = 0;
        int cardTextLength = 0;
        int cardSubtitleVisibility = 0;
        boolean cardImageUrlNotNull = false;
        boolean cardTitleOrSubtitleNotEmpty = false;
        boolean cardContentNotEmpty = false;
        int cardContentVisibility = 0;
        java.lang.String cardText = null;
        java.lang.String cardImageUrl = null;
        float cardPaddingLeft = 0f;

        // The mask 0x5 covers setCard's bit 0x1 and the full-refresh bit 0x4. Every derived value
        // below is computed only when one of them is set.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null card leaves every string null and cardBotIconVisibility at 0. All text
                // fields, the image and the content block then hide, the bot icon stays at 0
                // (View.VISIBLE) and the padding uses message_margin.
                if (card != null) {
                    // read card.text
                    cardText = card.getText();
                    // read card.subtitle
                    cardSubtitle = card.getSubtitle();
                    // read card.imageUrl
                    cardImageUrl = card.getImageUrl();
                    // read card.title
                    cardTitle = card.getTitle();
                    // read card.botIconVisibility
                    cardBotIconVisibility = card.getBotIconVisibility();
                }

                // read card.text.length()
                cardTextLength = ((cardText) != null) ? (cardText.length()) : (0);
                // read card.subtitle.length()
                cardSubtitleLength = ((cardSubtitle) != null) ? (cardSubtitle.length()) : (0);
                // read card.imageUrl != null
                cardImageUrlNotNull = (cardImageUrl) != (null);
                // read card.botIconVisibility == 0
                cardBotIconVisible = (cardBotIconVisibility) == (0);
            if((dirtyFlags & 0x5L) != 0) {
                if(cardImageUrlNotNull) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(cardBotIconVisible) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // read card.title.length()
                cardTitleLength = ((cardTitle) != null) ? (cardTitle.length()) : (0);
                // read (card.text.length()) > (0)
                cardTextNotEmpty = (cardTextLength) > (0);
                // read (card.subtitle.length()) > (0)
                cardSubtitleNotEmpty = (cardSubtitleLength) > (0);
                // read card.imageUrl != null ? View.VISIBLE : View.GONE
                cardImageVisibility = ((cardImageUrlNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read card.botIconVisibility == 0 ? @dimen/message_margin : @dimen/message_list_margin
                cardPaddingLeft = mboundView0.getResources().getDimension((cardBotIconVisible) ? (R.dimen.message_margin) : (R.dimen.message_list_margin));
                // read (card.title.length()) > (0)
                cardTitleNotEmpty = (cardTitleLength) > (0);
            if((dirtyFlags & 0x5L) != 0) {
                if(cardTextNotEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(cardSubtitleNotEmpty) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(cardTitleNotEmpty) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
            }
                // read (card.text.length()) > (0) ? View.VISIBLE : View.GONE
                cardTextVisibility = ((cardTextNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (card.subtitle.length()) > (0) ? View.VISIBLE : View.GONE
                cardSubtitleVisibility = ((cardSubtitleNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (card.title.length()) > (0) ? View.VISIBLE : View.GONE
                cardTitleVisibility = ((cardTitleNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: title "Hi", subtitle null and text "". Title length 2 gives VISIBLE, while
        // subtitle and text give GONE. cardTitleOrSubtitleNotEmpty is then true, so the content
        // block stays VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {
                // title or subtitle has text
                cardTitleOrSubtitleNotEmpty = cardTitleNotEmpty || cardSubtitleNotEmpty;
            if((dirtyFlags & 0x5L) != 0) {
                if(cardTitleOrSubtitleNotEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // The content container mboundView4 hides only when title, subtitle and text are all null
        // or empty.
        if ((dirtyFlags & 0x5L) != 0) {
                // text block is shown when title, subtitle or text has content
                cardContentNotEmpty = cardTextNotEmpty || cardTitleOrSubtitleNotEmpty;
            if((dirtyFlags & 0x5L) != 0) {
                if(cardContentNotEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                cardContentVisibility = ((cardContentNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null URL is still handed to setImageUrl, while its container mboundView2 is set to
            // GONE.
            BindingAdapters.setImageUrl(this.imageField, cardImageUrl);
            // cardPaddingLeft is a pixel value from getDimension. It uses message_margin when
            // botIconVisibility is 0 and message_list_margin for any other value.
            ViewBindingAdapter.setPaddingLeft(this.mboundView0, cardPaddingLeft);
            // The card's raw integer is applied as is, so getBotIconVisibility must return one of
            // View's visibility constants.
            this.mboundView11.getRoot().setVisibility(cardBotIconVisibility);
            this.mboundView2.setVisibility(cardImageVisibility);
            this.mboundView4.setVisibility(cardContentVisibility);
            // Text is written even when its view will be GONE, so each pass replaces the text left
            // by an earlier card.
            TextViewBindingAdapter.setText(this.subtitleField, cardSubtitle);
            this.subtitleField.setVisibility(cardSubtitleVisibility);
            TextViewBindingAdapter.setText(this.textField, cardText);
            this.textField.setVisibility(cardTextVisibility);
            TextViewBindingAdapter.setText(this.titleField, cardTitle);
            this.titleField.setVisibility(cardTitleVisibility);
        }
        // Runs after this binding's own updates and lets the child apply its own pending bindings.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
