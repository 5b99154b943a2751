/*
 * Launch screen activity that gets its view model through Koin and registers itself with an
 * injected ActivityMonitor once the base onCreate has finished.
 */
package com.selnonex.peoplefirst.ui

import android.os.Bundle

import com.selnonex.peoplefirst.viewmodel.PFLaunchLogoViewModel
import com.selnonex.pfcore.services.ConnectivityReceiver
import com.selnonex.talksuiteui.ui.LaunchLogoActivity

import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

class PFLaunchLogoActivity : LaunchLogoActivity(), ConnectivityReceiver.ConnectivityReceiverListener {


    private val activityMonitor: ActivityMonitor by inject()
    override val viewModel: PFLaunchLogoViewModel by viewModel()

    /**
     * activityMonitor is injected lazily, so it is first resolved here, after super.onCreate has
     * run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // start monitoring this activity
        activityMonitor.startMonitoring(this)
    }
}
