/*
 * Builds an explicit Intent for MainActivity, which LaunchLogoActivity starts when a conversation
 * begins.
 */
package com.selnonex.talksuiteui.ui

import android.content.Context
import android.content.Intent

class MainActivityProvider : MainActivityProviderIfc {
    override fun getMainActivityIntent(context: Context): Intent {
        return Intent(context, MainActivity::class.java)
    }
}
