/*
 * Callback that receives the Contact whose click was reported.
 */
package com.selnonex.talksuiteui.ui;

import com.selnonex.talksuitecore.model.attachments.Contact;

public interface ContactCallback {
    void onClick(Contact contact);
}
