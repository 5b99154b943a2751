/*
 * Turns a ThumbnailCard into view contents: the image, the root's left padding, the visibility of
 * an included bot-icon layout and of the image row, and the text and visibility of the title,
 * subtitle and text views. setCard stores the card, sets dirty bit 0x1 and requests a rebind.
 * executeBindings takes and clears the bits under the lock, derives each value from the card, and
 * writes the views when bit 0x1 or 0x4 is set. It then always runs the included binding's pass.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also reach into the included binding so
 * the two stay in step.
 */
package com.selnonex.talksuiteui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selnonex.talksuiteui.BR;
import com.selnonex.talksuiteui.R;

public class ItemThumbnailCardBindingImpl extends ItemThumbnailCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots in total. The LinearLayout in slot 1 includes included_bot_icon, and that
        // layout's binding goes into slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"included_bot_icon"},
            new int[] {7},
            new int[] {com.selnonex.talksuiteui.R.layout.included_bot_icon});
        // button_container is mapped by its id rather than a binding tag, so it is registered here
        // to land in slot 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selnonex.talksuiteui.R.id.button_container, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Binding of the included bot-icon layout. This class drives its lifecycle owner,
     * invalidation, pending state and binding pass.
     */
    @NonNull
    private final com.selnonex.talksuiteui.databinding.IncludedBotIconBinding mboundView11;

    public ItemThumbnailCardBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for nine slots, indices 0 to 8, which the casts below rely on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemThumbnailCardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order is fixed by the mapping: 8 is the button container, 6 the image, 3 the
        // subtitle, 4 the text and 2 the title.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.imageField.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.selnonex.talksuiteui.databinding.IncludedBotIconBinding) bindings[7];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView11);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.subtitleField.setTag(null);
        this.textField.setTag(null);
        this.titleField.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It falls inside mask 0x5 tested in executeBindings,
                // as does 0x1 for a card change.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the included binding as well, so its views are refreshed in the same round.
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
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Card and callback are the only ids this class knows. Any other id returns false.
            if (BR.card == variableId) {
                setCard((com.selnonex.talksuitecore.model.card.ThumbnailCard) variable);
            }
            else if (BR.callback == variableId) {
                setCallback((com.selnonex.talksuiteui.ui.ButtonCallback) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setCard(@Nullable com.selnonex.talksuitecore.model.card.ThumbnailCard Card) {
        this.mCard = Card;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.card);
        super.requestRebind();
    }
    public void setCallback(@Nullable com.selnonex.talksuiteui.ui.ButtonCallback Callback) {
        // Unlike setCard, this setter sets no dirty bit, sends no notification and requests no
        // rebind. executeBindings never reads the callback.
        this.mCallback = Callback;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included binding follows the same lifecycle.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared in one locked step, so a setCard during this pass
            // sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cardSubtitle = null;
        float cardPaddingLeft = 0;
        int cardBotIconVisibility = 0;
        int cardSubtitleLength = 0;
        boolean cardSubtitleNotEmpty = false;
        java.lang.String cardImageUrl = null;
        java.lang.String cardTitle = null;
        int cardSubtitleVisibility = 0;
        java.lang.String cardText = null;
        boolean cardImageUrlNotNull = false;
        int cardVisibility = 0;
        int cardTextLength = 0;
        int cardTextVisibility = 0;
        boolean cardBotIconVisible = false;
        int cardTitleLength = 0;
        boolean cardTitleNotEmpty = false;
        boolean cardTextNotEmpty = false;
        int cardTitleVisibility = 0;
        // The field is read once, so every derived value comes from the same card.
        com.selnonex.talksuitecore.model.card.ThumbnailCard card = mCard;

        // Values are derived only for a card change (0x1) or a full refresh (0x4). Otherwise they
        // keep their defaults and no view is written.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null card the strings stay null and cardBotIconVisibility stays 0. The
                // bot icon is then shown and the padding uses message_margin, while the image row
                // and all three text views become GONE.
                if (card != null) {
                    // read card.subtitle
                    cardSubtitle = card.getSubtitle();
                    // read card.imageUrl
                    cardImageUrl = card.getImageUrl();
                    // read card.text
                    cardText = card.getText();
                    // read card.botIconVisibility
                    cardBotIconVisibility = card.getBotIconVisibility();
                    // read card.title
                    cardTitle = card.getTitle();
                }


                // read (card.imageUrl) != (null)
                cardImageUrlNotNull = (cardImageUrl) != (null);

                // read card.botIconVisibility == 0
                cardBotIconVisible = cardBotIconVisibility == 0;
                if((dirtyFlags & 0x5L) != 0) {
                    if(cardImageUrlNotNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(cardBotIconVisible) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // A null subtitle leaves the length at 0, so null and "" both count as empty and
                // hide the view.
                if (cardSubtitle != null) {
                    // read card.subtitle.length()
                    cardSubtitleLength = cardSubtitle.length();
                }
                if (cardText != null) {
                    // read card.text.length()
                    cardTextLength = cardText.length();
                }
                if (cardTitle != null) {
                    // read card.title.length()
                    cardTitleLength = cardTitle.length();
                }


                // read (cardImageUrl) != (null) ? View.VISIBLE : View.GONE
                cardVisibility = ((cardImageUrlNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read card.subtitle.length() > 0
                cardSubtitleNotEmpty = cardSubtitleLength > 0;
                // read card.text.length() > 0
                cardTextNotEmpty = cardTextLength > 0;
                // read card.title.length() > 0
                cardTitleNotEmpty = cardTitleLength > 0;
            // Only the bot icon's visibility chooses the padding. A value of 0 (VISIBLE) picks
            // message_margin; 8 (GONE) or any other value picks message_list_margin. Both sizes
            // come from the root view's resources.
            if((dirtyFlags & 0x5L) != 0) {
                // read card.botIconVisibility == 0 ? @dimen/message_margin : @dimen/message_list_margin
                cardPaddingLeft = (cardBotIconVisible ? mboundView0.getResources().getDimension(R.dimen.message_margin) : mboundView0.getResources().getDimension(R.dimen.message_list_margin));
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(cardSubtitleNotEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(cardTextNotEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(cardTitleNotEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read card.subtitle.length() > 0 ? View.VISIBLE : View.GONE
                cardSubtitleVisibility = ((cardSubtitleNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read card.text.length() > 0 ? View.VISIBLE : View.GONE
                cardTextVisibility = ((cardTextNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read card.title.length() > 0 ? View.VISIBLE : View.GONE
                cardTitleVisibility = ((cardTitleNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // All view writes sit under the same mask, so a card change or a full refresh rewrites
        // every view together.
        if ((dirtyFlags & 0x5L) != 0) {

            // The image goes through the project's setImageUrl adapter, which receives null when
            // the card or its URL is missing.
            com.selnonex.talksuiteui.binding.BindingAdapters.setImageUrl(this.imageField, cardImageUrl);
            android.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.mboundView0, cardPaddingLeft);
            // The included layout's root gets the card's value as is, while the padding above only
            // tells 0 apart from every other value.
            this.mboundView11.getRoot().setVisibility(cardBotIconVisibility);
            // The image row is shown whenever the URL is non-null, so an empty URL still shows it.
            this.mboundView5.setVisibility(cardVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleField, cardSubtitle);
            this.subtitleField.setVisibility(cardSubtitleVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textField, cardText);
            this.textField.setVisibility(cardTextVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleField, cardTitle);
            this.titleField.setVisibility(cardTitleVisibility);
        }
        // This runs outside the mask check, so the included binding gets its own pass every time,
        // even when no card change is pending.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
