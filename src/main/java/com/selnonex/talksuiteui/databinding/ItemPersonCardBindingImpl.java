/*
 * Concrete binding for the person card. It maps ten view slots, two of which are included layouts
 * (a bot icon and a person) held as child bindings. setCard stores the card, sets a dirty bit and
 * asks for a rebind. executeBindings reads the card's reminders, person, bot icon visibility and
 * event, derives visibilities and a left padding, writes them to views, and hands the person to
 * the included person binding. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass through to both children, so the tree behaves as one binding.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selnonex.talksuitecore.model.attachments.Person;
import com.selnonex.talksuitecore.model.attachments.Reminder;
import com.selnonex.talksuitecore.model.card.PersonCard;
import com.selnonex.talksuiteui.BR;
import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.ui.ButtonCallback;

import java.util.List;

public class ItemPersonCardBindingImpl extends ItemPersonCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1 holds the include of included_bot_icon, mapped to slot 5, and slot 2 holds
        // included_person, mapped to slot 6; the table is sized for all ten slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"included_bot_icon"}, new int[]{5}, new int[]{R.layout.included_bot_icon});
        sIncludes.setIncludes(2, new String[]{"included_person"}, new int[]{6}, new int[]{R.layout.included_person});
        // These views have ids but no expressions, so they are placed in slots 7, 8 and 9 so the
        // base class can expose them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reminder_text, 7);
        sViewsWithIds.put(R.id.reminder_List, 8);
        sViewsWithIds.put(R.id.button_container, 9);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Named mboundView10 but taken from slot 5; mboundView11 below comes from slot 6.
     */
    @Nullable
    private final IncludedBotIconBinding mboundView10;
    @NonNull
    private final LinearLayout mboundView2;
    @Nullable
    private final IncludedPersonBinding mboundView11;
    // variables
    private long mDirtyFlags = -1L;

    public ItemPersonCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemPersonCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the base constructor's order: buttonContainer (9), eventField
        // (3), reminderContent (4), reminderList (8) and reminderText (7).
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[9]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[4]
                , (ListView) bindings[8]
                , (TextView) bindings[7]
        );
        this.eventField.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (IncludedBotIconBinding) bindings[5];
        // Registers the included binding as a child of this one, so it takes part in this
        // binding's passes.
        setContainedBinding(this.mboundView10);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView11 = (IncludedPersonBinding) bindings[6];
        setContainedBinding(this.mboundView11);
        this.reminderContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit and 0x1 is the card bit; executeBindings tests the mask
            // 0x5, which covers both.
            mDirtyFlags = 0x4L;
        }
        // The children are invalidated too, so a full refresh also redraws both included layouts.
        mboundView10.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in either included layout counts as pending work, even when this
        // binding's own flags are clear.
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Routes card and callback; any other id returns false, and a value of the wrong type
        // fails its cast.
        if (BR.card == variableId) {
            setCard((PersonCard) variable);
        } else if (BR.callback == variableId) {
            setCallback((ButtonCallback) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCard(@Nullable PersonCard Card) {
        this.mCard = Card;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.card);
        super.requestRebind();
    }

    @Override
    public void setCallback(@Nullable ButtonCallback Callback) {
        // Only stores the callback: no dirty bit is set and no rebind is asked for, and
        // executeBindings never reads it.
        this.mCallback = Callback;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so both included layouts observe the same lifecycle.
        mboundView10.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes made during this pass
        // schedule the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<Reminder> cardReminders = null;
        int cardBotIconVisibility = 0;
        int cardRemindersSize = 0;
        int eventFieldVisibility = 0;
        int reminderContentVisibility = 0;
        Person cardPerson = null;
        PersonCard card = mCard;
        boolean cardRemindersSizeGt0 = false;
        String cardEvent = null;
        int cardEventLength = 0;
        boolean cardEventLengthGt0 = false;
        boolean cardBotIconVisibilityEq0 = false;
        float mboundView0Padding = 0.0f;

        // Example: a card with event "Lunch" (length 5), two reminders and bot icon visibility
        // View.VISIBLE shows the event, shows the reminders, and uses the message_margin padding.
        // A null card gives event length 0 and 0 reminders, so both are GONE; its visibility of 0
        // equals View.VISIBLE, so the icon shows with message_margin padding.
        if ((dirtyFlags & 0x5L) != 0) {

            if (card != null) {
                // read card.reminders
                cardReminders = card.getReminders();
                // read card.person
                cardPerson = card.getPerson();
                // read card.botIconVisibility
                cardBotIconVisibility = card.getBotIconVisibility();
                // read card.event
                cardEvent = card.getEvent();
            }


            // read card.reminders.size
            if (cardReminders != null) {
                // A null reminder list counts as size 0, which hides the reminder content.
                cardRemindersSize = cardReminders.size();
            }
            // read card.botIconVisibility == View.VISIBLE
            cardBotIconVisibilityEq0 = (cardBotIconVisibility) == (View.VISIBLE);
            // The left padding of the root is message_margin when the bot icon is visible and
            // message_list_margin otherwise. Bits 0x80 and 0x100 mark the branch, but only in the
            // local copy.
            if ((dirtyFlags & 0x5L) != 0) {
                if (cardBotIconVisibilityEq0) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // read card.event.length
            if (cardEvent != null) {
                // A null event counts as length 0, so null and empty events both hide the event
                // field.
                cardEventLength = cardEvent.length();
            }
            // read card.reminders.size > 0
            cardRemindersSizeGt0 = cardRemindersSize > 0;


            // read card.botIconVisibility == View.VISIBLE ? @dimen/message_margin : @dimen/message_list_margin
            mboundView0Padding = ((cardBotIconVisibilityEq0) ? (mboundView0.getResources().getDimension(R.dimen.message_margin)) : (mboundView0.getResources().getDimension(R.dimen.message_list_margin)));
            // read card.event.length > 0
            cardEventLengthGt0 = cardEventLength > 0;
            // Bits 0x20/0x40 and 0x8/0x10 likewise record the branches only in the local flags.
            if ((dirtyFlags & 0x5L) != 0) {
                if (cardRemindersSizeGt0) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (cardEventLengthGt0) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read card.reminders.size > 0 ? View.VISIBLE : View.GONE
            reminderContentVisibility = ((cardRemindersSizeGt0) ? (View.VISIBLE) : (View.GONE));


            // read card.event.length > 0 ? View.VISIBLE : View.GONE
            eventFieldVisibility = ((cardEventLengthGt0) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // Every view write uses the same mask, so a pass with no card or full-refresh bit
            // changes nothing here.
            TextViewBindingAdapter.setText(this.eventField, cardEvent);
            this.eventField.setVisibility(eventFieldVisibility);
            // getDimension returns the dimension already converted to pixels as a float.
            ViewBindingAdapter.setPaddingLeft(this.mboundView0, mboundView0Padding);
            // The card's value is used directly as a View visibility constant on the included
            // layout's root.
            this.mboundView10.getRoot().setVisibility(cardBotIconVisibility);
            // The person is handed to the child binding, which applies it during its own pass
            // below.
            this.mboundView11.setPerson(cardPerson);
            this.reminderContent.setVisibility(reminderContentVisibility);
        }
        // Children run after the parent on every pass, so values set in the block above, and a
        // child's own pending changes, are applied even when this binding had no dirty bits.
        executeBindingsOn(mboundView10);
        executeBindingsOn(mboundView11);
    }
}
