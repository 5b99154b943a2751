/*
 * Sets up the Koin dependency graph for the app, binding each interface or view model to its
 * concrete class. Each binding either shares one instance (single) or builds a new one on every
 * lookup (factory). Definitions marked override may replace bindings of the same interface
 * declared in other loaded modules, such as the talksuite core and UI interfaces. The two small
 * modules switch the stickers service between the non-auth and auth variants, and whichever loads
 * last decides what later lookups return.
 */
package com.selnonex.peoplefirst.di

import com.selnonex.peoplefirst.networking.HttpRequest
import com.selnonex.peoplefirst.networking.httprequest.PeopleFirstHttpRequest
import com.selnonex.peoplefirst.persistence.PFLiveRepository
import com.selnonex.peoplefirst.persistence.PFLiveRepositoryIfc
import com.selnonex.peoplefirst.services.PFConfiguration
import com.selnonex.peoplefirst.services.PFModulesIdentifierService
import com.selnonex.peoplefirst.services.PeopleFirstWebAppService
import com.selnonex.peoplefirst.services.PeopleFirstWebAppServiceIfc
import com.selnonex.peoplefirst.services.PFEventService
import com.selnonex.peoplefirst.services.features.PFAppFeaturesRequestResolver
import com.selnonex.peoplefirst.socialfeed.model.PostConverter
import com.selnonex.peoplefirst.ui.ActivityMonitor
import com.selnonex.peoplefirst.ui.PFMainActivityFragmentProvider
import com.selnonex.peoplefirst.ui.PFMainActivityProvider
import com.selnonex.peoplefirst.util.debug.DebugMessageIfc
import com.selnonex.peoplefirst.util.debug.HandleDebugMessage
import com.selnonex.peoplefirst.viewmodel.NonAuthStickersService
import com.selnonex.peoplefirst.viewmodel.NotificationSettingsViewModel
import com.selnonex.peoplefirst.viewmodel.PFInputBarViewModel
import com.selnonex.peoplefirst.viewmodel.PFLaunchLogoViewModel
import com.selnonex.peoplefirst.viewmodel.PFMainViewModel
import com.selnonex.peoplefirst.viewmodel.PFSettingsViewModel
import com.selnonex.peoplefirst.viewmodel.StickersService
import com.selnonex.peoplefirst.viewmodel.StickersServiceIfc
import com.selnonex.talksuitecore.networking.features.AppFeaturesRequestResolverIfc
import com.selnonex.talksuitecore.services.EventServiceIfc
import com.selnonex.talksuitecore.services.ModulesIdentifierServiceIfc
import com.selnonex.talksuiteui.services.ApplicationConfiguration
import com.selnonex.talksuiteui.ui.MainActivityFragmentProviderIfc
import com.selnonex.talksuiteui.ui.MainActivityProviderIfc
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module.module

val appModule = module {

    // Each view model is built fresh per lookup, and get() resolves its constructor argument by
    // type from this graph.
    factory { NotificationSettingsViewModel(get()) }
    factory<HttpRequest> { PeopleFirstHttpRequest() }
    factory { PostConverter() }
    factory<PeopleFirstWebAppServiceIfc> { PeopleFirstWebAppService() }
    // single keeps one shared instance for the app's lifetime, so any state in the debug handler
    // and the repository is seen by every consumer.
    single<DebugMessageIfc> { HandleDebugMessage()}
    single<PFLiveRepositoryIfc> { PFLiveRepository()}
    factory { PFInputBarViewModel(get()) }
    factory { PFMainViewModel(get()) }
    factory { PFSettingsViewModel(get()) }
    factory { PFLaunchLogoViewModel(get()) }
    single<ApplicationConfiguration> { PFConfiguration()}
    single { ActivityMonitor()}

    // With override = true, this binding replaces an existing definition for the same interface
    // instead of failing when the modules load.
    single<MainActivityFragmentProviderIfc>(override = true) {
        PFMainActivityFragmentProvider()
    }

    single<AppFeaturesRequestResolverIfc>(override = true) {
        PFAppFeaturesRequestResolver()
    }

    single<MainActivityProviderIfc>(override = true) {
        PFMainActivityProvider()
    }

    single<EventServiceIfc>(override = true) {
        PFEventService()
    }

    // androidContext() only works if the Android context was registered when Koin started.
    single<StickersServiceIfc> {
        StickersService(androidContext())
    }

    single<ModulesIdentifierServiceIfc>(override = true) {
        PFModulesIdentifierService()
    }

}

val pfNonAuthModule = module {
   single<StickersServiceIfc>(override = true) {
       NonAuthStickersService(androidContext())
   }
}

/**
 * This binds the same class as appModule, so loading it after pfNonAuthModule switches lookups
 * back from the non-auth stickers service.
 */
val pfAuthModule = module {
    single<StickersServiceIfc>(override = true) {
        StickersService(androidContext())
    }
}
