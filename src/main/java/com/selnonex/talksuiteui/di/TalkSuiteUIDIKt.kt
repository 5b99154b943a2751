/*
 * Declares the UI Koin module. The colour service and the two main-activity providers are shared
 * singletons, while every request for LaunchLogoViewModel builds a new instance.
 */
@file:JvmName("TalkSuiteUIDIKt")

package com.selnonex.talksuiteui.di

import com.selnonex.talksuiteui.services.MapColourService
import com.selnonex.talksuiteui.services.MapColourServiceIfc
import com.selnonex.talksuiteui.ui.MainActivityFragmentProvider
import com.selnonex.talksuiteui.ui.MainActivityFragmentProviderIfc
import com.selnonex.talksuiteui.ui.MainActivityProvider
import com.selnonex.talksuiteui.ui.MainActivityProviderIfc
import com.selnonex.talksuiteui.viewmodel.LaunchLogoViewModel

val talkSuiteUIModule = org.koin.dsl.module.module {

    single <MapColourServiceIfc> { MapColourService() }
    single <MainActivityFragmentProviderIfc> { MainActivityFragmentProvider() }
    single <MainActivityProviderIfc> { MainActivityProvider() }
    // get() resolves the constructor argument from the Koin graph.
    factory { LaunchLogoViewModel(get()) /* application context needed */}
}
