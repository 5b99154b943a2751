/*
 * Contract for supplying the main activity's chat and settings fragments.
 */
package com.selnonex.talksuiteui.ui

interface MainActivityFragmentProviderIfc {
    fun getChatView(): ChatViewFragment
    fun getSettingsView(): SettingsContainerFragment
}
