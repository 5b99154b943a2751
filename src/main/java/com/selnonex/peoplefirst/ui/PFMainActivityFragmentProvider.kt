/*
 * Supplies the PF subclasses for the two fragments the main activity asks for, with a new chat
 * view or settings container created on every call.
 */
package com.selnonex.peoplefirst.ui

import com.selnonex.talksuiteui.ui.ChatViewFragment
import com.selnonex.talksuiteui.ui.MainActivityFragmentProviderIfc
import com.selnonex.talksuiteui.ui.SettingsContainerFragment

class PFMainActivityFragmentProvider : MainActivityFragmentProviderIfc {

    override fun getChatView(): ChatViewFragment {
        return PFChatViewFragment()
    }

    override fun getSettingsView(): SettingsContainerFragment {
        return PFSettingsContainerFragment()
    }

}
