/*
 * Binds a DatePeriodCard to a card row that shows a title and subtitle, a start and an end date
 * block with captions, an optional person with an avatar or an initial, and an included bot icon.
 * setCard stores the card and sets dirty bit 1, and invalidateAll sets bit 4. The framework later
 * calls executeBindings, which copies and clears these bits, derives every text and visibility
 * from the card, and pushes them to the views only when bit 1 or bit 4 was set. The included bot
 * icon binding shares this binding's lifecycle owner and pending state, and it is executed at the
 * end of every pass.
 */
package com.selnonex.talksuiteui.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnonex.talksuitecore.model.Image;
import com.selnonex.talksuitecore.model.attachments.DatePeriod;
import com.selnonex.talksuitecore.model.attachments.Person;
import com.selnonex.talksuitecore.model.card.DatePeriodCard;
import com.selnonex.talksuiteui.BR;
import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.binding.BindingAdapters;
import com.selnonex.talksuiteui.ui.ButtonCallback;

import java.util.Calendar;

public class ItemDatePeriodCardBindingImpl extends ItemDatePeriodCardBinding {

    /**
     * Describes the 23-slot view array that mapBindings fills. Slot 21 holds the included_bot_icon
     * binding, nested under view slot 1. The button container is found by its view id rather than
     * by a layout tag, and it goes into slot 22.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        String[] layoutNames = new String[]{"included_bot_icon"};
        int[] bindingIndexes = new int[]{21};
        int[] layoutIds = new int[]{R.layout.included_bot_icon};
        sIncludes.setIncludes(1, layoutNames, bindingIndexes, layoutIds);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_container, 22);
    }

    /**
     * Pending-change bits: 1 means the card changed and 4 means a full rebind, and executeBindings
     * acts on either one through the mask 5. The starting value -1 sets every bit, and the
     * constructor's invalidateAll then narrows it to 4.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout paddedLayout;
    private final LinearLayout topLayout;
    private final LinearLayout iconContainer;
    private final IncludedBotIconBinding botIconBinding;
    private final LinearLayout botIconPanel;
    private final TextView startPrefixView;
    private final TextView startDayOfWeekView;
    private final TextView startMonthYearView;
    private final TextView startDateCapView;
    private final LinearLayout startDateLayout;
    private final TextView endPrefixView;
    private final TextView endDayOfWeekView;
    private final TextView endMonthYearView;
    private final LinearLayout dateLayout;
    private final TextView endDateCapView;
    private final View dividerView;
    private final LinearLayout personLayout;
    private final ImageView avatarView;
    private final TextView nameView;

    public ItemDatePeriodCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps the inflated view tree into the 23-slot array once, then hands the array to the
        // private constructor, which casts each slot to its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ItemDatePeriodCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot index must match the one mapBindings assigned for this layout. A slot holding
        // a different view type fails here with a ClassCastException.
        super(bindingComponent, root, 0, (LinearLayout)bindings[22], (TextView)bindings[7], (TextView)bindings[9], (TextView)bindings[3]);
        // Each setTag(null) clears the tag that was used to locate the view during mapping, now
        // that the view is held in a field.
        this.imageReplacer.setTag((Object)null);
        this.paddedLayout = (LinearLayout)bindings[0];
        this.paddedLayout.setTag((Object)null);
        this.topLayout = (LinearLayout)bindings[1];
        this.topLayout.setTag((Object)null);
        this.iconContainer = (LinearLayout)bindings[10];
        this.iconContainer.setTag((Object)null);
        this.botIconBinding = (IncludedBotIconBinding)bindings[21];
        // Registers the included binding as contained in this one, so that its rebind requests are
        // routed through this binding.
        this.setContainedBinding(this.botIconBinding);
        this.botIconPanel = (LinearLayout)bindings[11];
        this.botIconPanel.setTag((Object)null);
        this.startPrefixView = (TextView)bindings[12];
        this.startPrefixView.setTag((Object)null);
        this.startDayOfWeekView = (TextView)bindings[13];
        this.startDayOfWeekView.setTag((Object)null);
        this.startMonthYearView = (TextView)bindings[14];
        this.startMonthYearView.setTag((Object)null);
        this.startDateCapView = (TextView)bindings[15];
        this.startDateCapView.setTag((Object)null);
        this.startDateLayout = (LinearLayout)bindings[16];
        this.startDateLayout.setTag((Object)null);
        this.endPrefixView = (TextView)bindings[17];
        this.endPrefixView.setTag((Object)null);
        this.endDayOfWeekView = (TextView)bindings[18];
        this.endDayOfWeekView.setTag((Object)null);
        this.endMonthYearView = (TextView)bindings[19];
        this.endMonthYearView.setTag((Object)null);
        this.dateLayout = (LinearLayout)bindings[2];
        this.dateLayout.setTag((Object)null);
        this.endDateCapView = (TextView)bindings[20];
        this.endDateCapView.setTag((Object)null);
        this.dividerView = (View)bindings[4];
        this.dividerView.setTag((Object)null);
        this.personLayout = (LinearLayout)bindings[5];
        this.personLayout.setTag((Object)null);
        this.avatarView = (ImageView)bindings[6];
        this.avatarView.setTag((Object)null);
        this.nameView = (TextView)bindings[8];
        this.nameView.setTag((Object)null);
        this.subtitleField.setTag((Object)null);
        this.titleField.setTag((Object)null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can find it
        // later; invalidateAll then schedules the first full bind.
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Forces a full rebind. Setting bit 4 makes the next executeBindings recompute everything even
     * if setCard was never called, and in that case every value comes from the null-card branch.
     * The bot icon binding is invalidated too, so both refresh in the same pass.
     */
    public void invalidateAll() {
        synchronized(this){
            this.mDirtyFlags = 4L;
        }

        this.botIconBinding.invalidateAll();
        this.requestRebind();
    }

    /**
     * Reports pending work when any local dirty bit is set, or otherwise when the included bot
     * icon binding has changes of its own.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return this.botIconBinding.hasPendingBindings();
    }

    /**
     * Dispatches a variable by its BR id and returns false for any id this layout does not
     * declare, so the caller can tell the value was ignored.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if(BR.card == variableId) {
            this.setCard((DatePeriodCard)variable);
        } else if(BR.callback == variableId) {
            this.setCallback((ButtonCallback)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stores the card, sets bit 1 under the lock shared with executeBindings, notifies observers
     * of the card property and schedules a rebind. Null is accepted: it later binds null texts and
     * hides the title, subtitle, caption, date and person rows.
     */
    public void setCard(DatePeriodCard Card) {
        this.mCard = Card;
        synchronized(this){
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.card);
        super.requestRebind();
    }

    /**
     * Only stores the callback. No dirty bit is set and executeBindings does not read it, so
     * setting it causes no view update.
     */
    public void setCallback(ButtonCallback Callback) {this.mCallback = Callback;}

    /**
     * Passes the same owner to the included bot icon binding, so both follow one lifecycle.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.botIconBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Copies and clears the dirty bits under the lock. A setCard that arrives while the views are
     * being updated sets bit 1 again and gets a later pass instead of being lost.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this){
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        DatePeriodCard card = this.mCard;
        Calendar endDate = null;
        // Nonzero when the card changed (bit 1) or a full rebind was requested (bit 4); only then
        // are values derived and applied.
        long cardDirty = dirtyFlags & 5L;
        boolean hasStartDate;
        int endDateCapVisibility;
        int startDateCapVisibility;
        String subtitle;
        float paddingLeft;
        int avatarVisibility;
        int subtitleVisibility;
        String endDayOfWeek;
        String endPrefix;
        String endMonthYear;
        String title;
        String startMonthYear;
        int dividerVisibility;
        String startDayOfWeek;
        int personVisibility;
        String startPrefix;
        int botIconVisibility;
        String initial;
        String endDateCap;
        int startDateVisibility;
        String startDateCap;
        String url;
        int initialVisibility;
        String name;
        int endDateVisibility;
        int titleVisibility;
        if(cardDirty != 0L) {
            boolean showStartDateCaption;
            DatePeriod datePeriod;
            boolean showSubtitle;
            boolean showPerson;
            boolean showTitle;
            Person person;
            boolean showEndDateCaption;
            // A null card gives null texts, false flags and botIconVisibility 0. The bot icon
            // therefore stays visible and the left padding uses message_margin.
            if(card != null) {
                showStartDateCaption = card.getStartDateCaptionVisibility();
                subtitle = card.getSubtitle();
                datePeriod = card.getDatePeriod();
                endDayOfWeek = card.getEndDayOfWeek();
                endPrefix = card.getEndPrefix();
                endMonthYear = card.getEndMonthYear();
                title = card.getTitle();
                startMonthYear = card.getStartMonthYear();
                showSubtitle = card.getSubtitleVisibility();
                startDayOfWeek = card.getStartDayOfWeek();
                showPerson = card.getPersonVisibility();
                startPrefix = card.getStartPrefix();
                botIconVisibility = card.getBotIconVisibility();
                showTitle = card.getTitleVisibility();
                person = card.getNonNullPerson();
                showEndDateCaption = card.getEndDateCaptionVisibility();
            } else {
                subtitle = null;
                datePeriod = null;
                endDayOfWeek = null;
                endPrefix = null;
                endMonthYear = null;
                title = null;
                startMonthYear = null;
                startDayOfWeek = null;
                startPrefix = null;
                person = null;
                showEndDateCaption = false;
                showStartDateCaption = false;
                showSubtitle = false;
                showPerson = false;
                botIconVisibility = 0;
                showTitle = false;
            }

            // The high bits set from here on record, in the local copy only, which side of each
            // condition was taken. Of these, only bit 2097152 (no start date) is read again below,
            // when deciding whether the date container is shown.
            if(cardDirty != 0L) {
                if(showStartDateCaption) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }

            if((dirtyFlags & 5L) != 0L) {
                if(showSubtitle) {
                    dirtyFlags |= 65536L;
                } else {
                    dirtyFlags |= 32768L;
                }
            }

            if((dirtyFlags & 5L) != 0L) {
                if(showPerson) {
                    dirtyFlags |= 16384L;
                } else {
                    dirtyFlags |= 8192L;
                }
            }

            if((dirtyFlags & 5L) != 0L) {
                if(showTitle) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            if((dirtyFlags & 5L) != 0L) {
                if(showEndDateCaption) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }

            // Each boolean maps to a View visibility constant: 0 is VISIBLE and 8 is GONE, so
            // hidden rows take up no space.
            startDateCapVisibility = showStartDateCaption ? 0 : 8;
            subtitleVisibility = showSubtitle ? 0 : 8;
            boolean hidePerson = !showPerson;
            personVisibility = showPerson ? 0 : 8;
            // The bot icon counts as shown only when the card reports exactly 0 (VISIBLE). Any
            // other value, such as 4 or 8, switches the padding below to message_list_margin.
            boolean botIconShown = botIconVisibility == 0;
            titleVisibility = showTitle ? 0 : 8;
            endDateCapVisibility = showEndDateCaption ? 0 : 8;

            if((dirtyFlags & 5L) != 0L) {
                if(hidePerson) {
                    dirtyFlags |= 67108864L;
                } else {
                    dirtyFlags |= 33554432L;
                }
            }

            if((dirtyFlags & 5L) != 0L) {
                if(botIconShown) {
                    dirtyFlags |= 268435456L;
                } else {
                    dirtyFlags |= 134217728L;
                }
            }

            Calendar startDate;
            // Without a date period, both dates and both captions become null, which later hides
            // both date blocks and the date container.
            if(datePeriod != null) {
                endDateCap = datePeriod.getEndDateCap();
                startDate = datePeriod.getStartDate();
                startDateCap = datePeriod.getStartDateCap();
                endDate = datePeriod.getEndDate();
            } else {
                endDate = null;
                endDateCap = null;
                startDate = null;
                startDateCap = null;
            }

            Image image;
            // Without a person, the name, image and initial stay null. A null image counts as
            // invalid, so the initial view is shown and the avatar is hidden.
            if(person != null) {
                name = person.getName();
                image = person.getImage();
                initial = person.getInitial();
            } else {
                initial = null;
                name = null;
                image = null;
            }

            // The divider is the inverse of the person row: it is VISIBLE exactly when the person
            // row is GONE.
            dividerVisibility = hidePerson ? 0 : 8;
            // The padding is read in pixels from dimension resources at bind time, so it follows
            // the current configuration. For example, botIconVisibility 0 gives message_margin,
            // and 8 gives message_list_margin.
            paddingLeft = this.paddedLayout.getResources()
                    .getDimension(botIconShown ? R.dimen.message_margin : R.dimen.message_list_margin);
            hasStartDate = startDate != null;
            boolean noStartDate = startDate == null;
            boolean noEndDate = endDate == null;

            if((dirtyFlags & 5L) != 0L) {
                if(hasStartDate) {
                    dirtyFlags |= 4194304L;
                } else {
                    dirtyFlags |= 2097152L;
                }
            }

            if((dirtyFlags & 5L) != 0L) {
                if(noStartDate) {
                    dirtyFlags |= 1048576L;
                } else {
                    dirtyFlags |= 524288L;
                }
            }

            if((dirtyFlags & 5L) != 0L) {
                if(noEndDate) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }

            boolean imageValid;
            // An image that exists but is not valid is treated like no image for visibility. Its
            // URL is still taken, but the avatar is hidden and the initial is shown in its place.
            if(image != null) {
                imageValid = image.isValid();
                url = image.getUrl();
            } else {
                url = null;
                imageValid = false;
            }

            if((dirtyFlags & 5L) != 0L) {
                if(imageValid) {
                    dirtyFlags |= 4096L;
                    dirtyFlags |= 16777216L;
                } else {
                    dirtyFlags |= 2048L;
                    dirtyFlags |= 8388608L;
                }
            }

            // A date block is hidden when its date is null. The initial and the avatar are
            // mutually exclusive because both are driven by the same imageValid flag.
            startDateVisibility = noStartDate ? 8 : 0;
            endDateVisibility = noEndDate ? 8 : 0;
            initialVisibility = imageValid ? 8 : 0;
            avatarVisibility = imageValid ? 0 : 8;
        } else {
            name = null;
            endDateCap = null;
            subtitle = null;
            endDayOfWeek = null;
            endPrefix = null;
            endMonthYear = null;
            title = null;
            startDateCap = null;
            startMonthYear = null;
            startDayOfWeek = null;
            startPrefix = null;
            url = null;
            initial = null;
            initialVisibility = 0;
            personVisibility = 0;
            subtitleVisibility = 0;
            startDateVisibility = 0;
            hasStartDate = false;
            avatarVisibility = 0;
            dividerVisibility = 0;
            paddingLeft = 0.0F;
            botIconVisibility = 0;
            titleVisibility = 0;
            startDateCapVisibility = 0;
            endDateVisibility = 0;
            endDateCapVisibility = 0;
        }

        // the date container is shown when either the start or the end date is set
        boolean hasDate = (2097152L & dirtyFlags) != 0L && endDate != null;
        // Worked case: a null start date sets bit 2097152, so an end date that is set makes
        // hasDate true and the container VISIBLE. Both dates null give GONE. Outside a card
        // change, hasDate stays false, but the container is not touched then.
        long dateDirty = dirtyFlags & 5L;
        int dateContainerVisibility;
        if(dateDirty != 0L) {
            if(hasStartDate) {
                hasDate = true;
            }

            if(dateDirty != 0L) {
                if(hasDate) {
                    dirtyFlags |= 262144L;
                } else {
                    dirtyFlags |= 131072L;
                }
            }

            dateContainerVisibility = hasDate ? 0 : 8;
        } else {
            dateContainerVisibility = 0;
        }

        // Applies all derived values in one batch, and only when bit 1 or bit 4 was set. Several
        // views share one computed visibility, so changing a derivation above affects every view
        // that uses it.
        if((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.imageReplacer, initial);
            this.imageReplacer.setVisibility(initialVisibility);
            ViewBindingAdapter.setPaddingLeft(this.paddedLayout, paddingLeft);
            this.iconContainer.setVisibility(dateContainerVisibility);
            this.botIconBinding.getRoot().setVisibility(botIconVisibility);
            this.botIconPanel.setVisibility(startDateVisibility);
            TextViewBindingAdapter.setText(this.startPrefixView, startPrefix);
            this.startPrefixView.setVisibility(endDateVisibility);
            TextViewBindingAdapter.setText(this.startDayOfWeekView, startDayOfWeek);
            TextViewBindingAdapter.setText(this.startMonthYearView, startMonthYear);
            TextViewBindingAdapter.setText(this.startDateCapView, startDateCap);
            this.startDateCapView.setVisibility(startDateCapVisibility);
            this.startDateLayout.setVisibility(endDateVisibility);
            TextViewBindingAdapter.setText(this.endPrefixView, endPrefix);
            this.endPrefixView.setVisibility(endDateVisibility);
            TextViewBindingAdapter.setText(this.endDayOfWeekView, endDayOfWeek);
            TextViewBindingAdapter.setText(this.endMonthYearView, endMonthYear);
            this.dateLayout.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.endDateCapView, endDateCap);
            this.endDateCapView.setVisibility(endDateCapVisibility);
            this.dividerView.setVisibility(dividerVisibility);
            this.personLayout.setVisibility(personVisibility);
            // The URL may be null when there is no person or no image; how that case is handled is
            // up to BindingAdapters.setCircularImageUrl.
            BindingAdapters.setCircularImageUrl(this.avatarView, url);
            this.avatarView.setVisibility(avatarVisibility);
            TextViewBindingAdapter.setText(this.nameView, name);
            TextViewBindingAdapter.setText(this.subtitleField, subtitle);
            this.subtitleField.setVisibility(subtitleVisibility);
            TextViewBindingAdapter.setText(this.titleField, title);
            this.titleField.setVisibility(titleVisibility);
        }

        // Runs outside the mask check, so the included bot icon binding applies its own pending
        // changes even when the card did not change.
        executeBindingsOn(this.botIconBinding);
    }

    /**
     * No observable field is tracked here (the field count passed to the superclass is 0), so a
     * field change never requests a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
