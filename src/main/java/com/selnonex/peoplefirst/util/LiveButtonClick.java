/*
 * Reports each click by flipping its Boolean, with null counting as false, so the first click
 * posts true.
 */
package com.selnonex.peoplefirst.util;

import android.arch.lifecycle.MutableLiveData;

public class LiveButtonClick extends MutableLiveData<Boolean> {
    public void notifyClicked(){
        Boolean state = getValue();
        setValue(!(state != null ? state : false));
    }
}
