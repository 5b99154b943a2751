package com.selnonex.talksuiteui.util;

import android.arch.lifecycle.MutableLiveData;

/**
 * Live data used to signal button clicks to observers.
 */
public class LiveButtonClick extends MutableLiveData<Boolean> {

    /**
     * Toggles the value so that observers are notified of every click; the value itself
     * carries no meaning.
     */
    public void notifyClicked() {
        Boolean clicked = getValue();
        // No value before the first click; start from false, so the first click sets true.
        clicked = clicked == null ? false : clicked;
        setValue(!clicked);
    }
}
