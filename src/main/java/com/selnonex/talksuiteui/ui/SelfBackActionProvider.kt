package com.selnonex.talksuiteui.ui

import android.view.View

/**
 * This is for back action delegation.
 */
interface SelfBackActionProvider {
    /**
     * The view is null when a container forwards the back press.
     */
    fun onBackAction(view: View?)
}
