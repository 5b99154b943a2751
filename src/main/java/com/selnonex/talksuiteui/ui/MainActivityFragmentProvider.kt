/*
 * Returns a fresh chat fragment and settings container fragment on every call.
 */
package com.selnonex.talksuiteui.ui

class MainActivityFragmentProvider() : MainActivityFragmentProviderIfc {
    override fun getChatView(): ChatViewFragment = ChatViewFragment()
    override fun getSettingsView(): SettingsContainerFragment = SettingsContainerFragment()
}
