package com.selnonex.peoplefirst.di

import android.app.Application
import com.selnonex.peoplefirst.socialfeed.di.socialModule
import com.selnonex.pfcore.di.coreModule
import com.selnonex.security.di.securityModule
import com.selnonex.talksuitecore.di.talkSuiteModule
import com.selnonex.talksuiteui.di.talkSuiteUIModule
import org.koin.android.ext.android.startKoin

open class KoinStarter {

    /**
     * Must run before anything injects; all six modules, appModule and socialModule included, load together.
     */
    fun start(application: Application) {
        application.startKoin(application, listOf(coreModule, talkSuiteModule, securityModule, talkSuiteUIModule, appModule, socialModule))
    }
}
