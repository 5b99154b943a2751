/*
 * Callback that receives the Button whose click was reported.
 */
package com.selnonex.talksuiteui.ui;

import com.selnonex.talksuitecore.model.attachments.Button;

public interface ButtonCallback {
    void onClick(Button button);
}
