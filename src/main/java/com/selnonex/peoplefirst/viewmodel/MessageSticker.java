/*
 * Sticker that also carries an int message value given at construction and returned by getMessage.
 */
package com.selnonex.peoplefirst.viewmodel;

import android.content.Context;

import com.selnonex.talksuitecore.viewmodel.Sticker;

class MessageSticker extends Sticker {
    private final int message;

    MessageSticker(Context context, String text, int x, int y, int message) {
        super(context, text, x, y, 0);
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
