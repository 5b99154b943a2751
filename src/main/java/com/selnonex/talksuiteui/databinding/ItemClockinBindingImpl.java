/*
 * Fills one clock-in row from a ClockIn: start and end time, timezone and date-mode text, and
 * whether the end circle and end-side fields are visible. setClockIn and invalidateAll set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later copies those bits under the lock and
 * clears them, reads each ClockIn value once, and pushes the results to the views held by the
 * ItemClockinBinding base. Visibility follows string emptiness and endDateVisibility(). No
 * observable fields are watched, so edits inside the same ClockIn object only reach the views
 * after another setClockIn or invalidateAll.
 */
package com.selnonex.talksuiteui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnonex.talksuitecore.model.attachments.ClockIn;
import com.selnonex.talksuiteui.BR;
import com.selnonex.talksuiteui.R;

public class ItemClockinBindingImpl extends ItemClockinBinding  {

    /**
     * There are no included sub-layouts, so mapBindings gets a null include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * These two ids put views into slots 8 and 9 of the bindings array. Neither view is touched in
     * executeBindings; they only reach the base class fields.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clockinStartCircle, 8);
        sViewsWithIds.put(R.id.clockin_line, 9);
    }
    /**
     * Root LinearLayout at slot 0; it is kept only so its layout tag can be cleared.
     */
    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 marks a new ClockIn and bit 0x2 a full invalidate. The -1 start value is replaced by
     * 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemClockinBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has ten slots: 8 and 9 come from sViewsWithIds and the rest from tags placed
        // in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemClockinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (View) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // Each bound view's layout tag is cleared once mapBindings has matched it. The id-only
        // views at slots 8 and 9 are left as they are.
        this.clockinEndCircle.setTag(null);
        this.endAutomaticField.setTag(null);
        this.endTimeField.setTag(null);
        this.endTimezoneField.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.startAutomaticField.setTag(null);
        this.startTimeField.setTag(null);
        this.startTimezoneField.setTag(null);
        // Stores this binding on the root view so the view can be mapped back to it.
        setRootTag(root);
        // Queues the first bind; no view shows ClockIn data until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped. That does no harm,
                // because the 0x3 mask in executeBindings treats both bits alike.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the clockIn variable is accepted; any other id leaves the binding untouched and
        // returns false.
        if (BR.clockIn == variableId) {
            setClockIn((ClockIn) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClockIn(ClockIn clockIn) {
        this.mClockIn = clockIn;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses to read and clear the flags.
            // A change that arrives during a bind therefore stays set for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told before the rebind is requested; the views change later, not within
        // this call.
        notifyPropertyChanged(BR.clockIn);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock; everything below works on the local
            // copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String clockInEndTimezone = null;
        int clockInEndDateVisibility = 0;
        String clockInStartTimezone = null;
        String clockInEndTime = null;
        boolean clockInEndDateHasText = false;
        String clockInEndDateModeGetEndDateModeGetRootGetContext = null;
        String clockInStartDateModeGetStartDateModeGetRootGetContext = null;
        boolean clockInEndDateVisibilityInt0ClockInEndDate8Visible = false;
        boolean clockInEndDateVisibilityInt0ClockInEndDate8Visible1 = false;
        boolean clockInStartTimezoneEmpty = false;
        ClockIn clockIn = mClockIn;
        boolean clockInEndTimezoneEmpty = false;
        boolean clockInStartDateModeEmpty = false;
        boolean clockInEndDateModeEmpty = false;
        int clockInEndTimezoneClockInEndTimezoneEmpty8Visible = 0;
        int clockInStartTimezoneClockInStartTimezoneEmpty8Visible = 0;
        int clockInStartDateModeEmpty8Visible = 0;
        int clockInEndDateClockInEndDateHasText8Visible = 0;
        String clockInStartTime = null;

        // Mask 0x3 runs this block when a new ClockIn was set (0x1) or everything was invalidated
        // (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null ClockIn every string stays null and endDateVisibility stays 0.
                if (clockIn != null) {
                    // read clockIn.startTimeZone
                    clockInStartTimezone = clockIn.getStartTimeZone();
                    // read clockIn.endDateVisibility()
                    clockInEndDateVisibility = clockIn.endDateVisibility();
                    // read clockIn.startTime
                    clockInStartTime = clockIn.getStartTime();
                    // read clockIn.getStartDateMode(ViewDatabinding.root.context)
                    clockInStartDateModeGetStartDateModeGetRootGetContext = clockIn.getStartDateMode(getRoot().getContext());
                    // read clockIn.getEndTimeZone()
                    clockInEndTimezone = clockIn.getEndTimeZone();
                    // read clockIn.getEndTime()
                    clockInEndTime = clockIn.getEndTime();
                    // read clockIn.getEndDateMode(ViewDatabinding.root.context)
                    clockInEndDateModeGetEndDateModeGetRootGetContext = clockIn.getEndDateMode(getRoot().getContext());
                }


                // A null start timezone leaves the empty flag false, so startTimezoneField ends up
                // VISIBLE with no text.
                if (clockInStartTimezone != null) {
                    // read clockIn.startTimeZone.isEmpty()
                    clockInStartTimezoneEmpty = clockInStartTimezone.isEmpty();
                }
            // Bits 0x4 to 0x800 record which branch each test took. They live only on the local
            // copy, and only 0x20 is tested again below.
            if((dirtyFlags & 0x3L) != 0) {
                if(clockInStartTimezoneEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read clockIn.endDateVisibility() == 0
                clockInEndDateVisibilityInt0ClockInEndDate8Visible = (clockInEndDateVisibility == 0);
            if((dirtyFlags & 0x3L) != 0) {
                if(clockInEndDateVisibilityInt0ClockInEndDate8Visible) {
                        // 0x20 means endDateVisibility() returned 0, the value of View.VISIBLE; it
                        // gates the end date-mode emptiness check further down.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                if (clockInStartDateModeGetStartDateModeGetRootGetContext != null) {
                    // read clockIn.getStartDateMode(ViewDatabinding.root.context).isEmpty()
                    clockInStartDateModeEmpty = clockInStartDateModeGetStartDateModeGetRootGetContext.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(clockInStartDateModeEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                if (clockInEndTimezone != null) {
                    // read clockIn.getEndTimeZone().isEmpty()
                    clockInEndTimezoneEmpty = clockInEndTimezone.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(clockInEndTimezoneEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                    // read clockIn.startTimeZone.isEmpty() ? View.GONE : View.VISIBLE
                    clockInStartTimezoneClockInStartTimezoneEmpty8Visible = ((clockInStartTimezoneEmpty) ? (View.GONE) : (View.VISIBLE));
                    // read clockIn.getStartDateMode(ViewDatabinding.root.context).isEmpty() ? View.GONE : View.VISIBLE
                    clockInStartDateModeEmpty8Visible = ((clockInStartDateModeEmpty) ? (View.GONE) : (View.VISIBLE));
                    // read clockIn.getEndTimeZone().isEmpty() ? View.GONE : View.VISIBLE
                    clockInEndTimezoneClockInEndTimezoneEmpty8Visible = ((clockInEndTimezoneEmpty) ? (View.GONE) : (View.VISIBLE));
        }

        // The end date-mode string is checked only when the end side is visible; otherwise
        // clockInEndDateHasText stays false. A null string leaves clockInEndDateModeEmpty false,
        // so it counts as having text.
        if ((dirtyFlags & 0x20L) != 0) {



                if (clockInEndDateModeGetEndDateModeGetRootGetContext != null) {
                    // read clockIn.getEndDateMode(ViewDatabinding.root.context).isEmpty()
                    clockInEndDateModeEmpty = clockInEndDateModeGetEndDateModeGetRootGetContext.isEmpty();
                }
                // read !clockIn.getEndDateMode(ViewDatabinding.root.context).isEmpty()
                clockInEndDateHasText = !clockInEndDateModeEmpty;
        }

        // Examples: endDateVisibility() of 8 (GONE) skips the check above, and endAutomaticField
        // goes GONE. A value of 0 with an empty mode string also gives GONE. A value of 0 with a
        // non-empty string gives VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read clockIn.endDateVisibility() == 0 ? !clockIn.getEndDateMode(ViewDatabinding.root.context).isEmpty() : false
                    clockInEndDateVisibilityInt0ClockInEndDate8Visible1 = ((clockInEndDateVisibilityInt0ClockInEndDate8Visible) ? (clockInEndDateHasText) : (false));
                if((dirtyFlags & 0x3L) != 0) {
                    if(clockInEndDateVisibilityInt0ClockInEndDate8Visible1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read clockIn.endDateVisibility() == 0 ? !clockIn.getEndDateMode(ViewDatabinding.root.context).isEmpty() : false ? View.VISIBLE : View.GONE
                    clockInEndDateClockInEndDateHasText8Visible = ((clockInEndDateVisibilityInt0ClockInEndDate8Visible1) ? (View.VISIBLE) : (View.GONE));
        }
        // Every view update runs together, so any new ClockIn rewrites all fields. startTimeField
        // only gets text; its visibility is never changed here.
        if ((dirtyFlags & 0x3L) != 0) {

            // The end circle and endTimeField pass endDateVisibility() straight to setVisibility,
            // so they show and hide together.
            this.clockinEndCircle.setVisibility(clockInEndDateVisibility);
            TextViewBindingAdapter.setText(this.endAutomaticField, clockInEndDateModeGetEndDateModeGetRootGetContext);
            this.endAutomaticField.setVisibility(clockInEndDateClockInEndDateHasText8Visible);
            TextViewBindingAdapter.setText(this.endTimeField, clockInEndTime);
            this.endTimeField.setVisibility(clockInEndDateVisibility);
            TextViewBindingAdapter.setText(this.endTimezoneField, clockInEndTimezone);
            this.endTimezoneField.setVisibility(clockInEndTimezoneClockInEndTimezoneEmpty8Visible);
            TextViewBindingAdapter.setText(this.startAutomaticField, clockInStartDateModeGetStartDateModeGetRootGetContext);
            this.startAutomaticField.setVisibility(clockInStartDateModeEmpty8Visible);
            TextViewBindingAdapter.setText(this.startTimeField, clockInStartTime);
            TextViewBindingAdapter.setText(this.startTimezoneField, clockInStartTimezone);
            this.startTimezoneField.setVisibility(clockInStartTimezoneClockInStartTimezoneEmpty8Visible);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so a field change never
        // requests a rebind.
        return false;
    }
}
