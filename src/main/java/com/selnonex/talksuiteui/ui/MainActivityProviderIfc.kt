/*
 * Supplies the Intent that opens the main screen from a given Context.
 */
package com.selnonex.talksuiteui.ui

import android.content.Context
import android.content.Intent

interface MainActivityProviderIfc {
    fun getMainActivityIntent(context: Context): Intent
}
