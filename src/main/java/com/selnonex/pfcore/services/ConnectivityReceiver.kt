/*
 * Turns each connectivity broadcast into a call on a single optional listener, passing whether an
 * active network is connected.
 */
package com.selnonex.pfcore.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

/**
 * Registered for CONNECTIVITY_CHANGE. Each broadcast tells the listener, if one is set, whether
 * the active network is connected.
 */
class ConnectivityReceiver : BroadcastReceiver() {

    /**
     * At most one listener is held. Each set call replaces it and remove clears it, and broadcasts
     * that arrive while none is set are ignored.
     */
    private var listener: ConnectivityReceiverListener? = null

    override fun onReceive(context: Context, intent: Intent) {
        listener?.onNetworkConnectionChanged(isConnected(context))
    }

    fun setConnectivityReceiverListener(listener: ConnectivityReceiverListener) {
        this.listener = listener
    }

    fun removeConnectivityReceiverListener() {
        listener = null
    }

    private fun isConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        // A null activeNetworkInfo, meaning there is no active network, gives false.
        return activeNetwork != null && activeNetwork.isConnected
    }

    interface ConnectivityReceiverListener {
        fun onNetworkConnectionChanged(isConnected: Boolean)
    }
}
