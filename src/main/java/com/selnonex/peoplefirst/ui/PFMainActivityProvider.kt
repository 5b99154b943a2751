/*
 * Builds the intent that opens PFMainActivity from the given context, with no flags or extras set.
 */
package com.selnonex.peoplefirst.ui

import android.content.Context
import android.content.Intent

import com.selnonex.talksuiteui.ui.MainActivityProviderIfc

class PFMainActivityProvider: MainActivityProviderIfc {

    override fun getMainActivityIntent(context: Context): Intent {
        return Intent(context, PFMainActivity::class.java)
    }

}
