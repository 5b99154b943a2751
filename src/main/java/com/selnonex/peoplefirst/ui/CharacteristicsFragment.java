package com.selnonex.peoplefirst.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Base of the daily question steps. A cancel in a step is reported to the hosting activity when it
 * implements OnCancelListener.
 */
public abstract class CharacteristicsFragment extends Fragment {

    /**
     * Null when the fragment is detached or its activity does not listen for cancels.
     */
    protected OnCancelListener getCancelCallback() {
        Activity activity = getActivity();
        return activity instanceof OnCancelListener ? (OnCancelListener) activity : null;
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
