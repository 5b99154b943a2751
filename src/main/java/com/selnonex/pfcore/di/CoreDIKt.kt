/*
 * Declares the Koin module that binds the core service interfaces to their implementations.
 * Factory bindings build a new instance on every injection, while single bindings share one
 * instance across the Koin context. Bindings that call androidContext() need Koin started with an
 * Android context.
 */
@file:JvmName("CoreDIKt")

package com.selnonex.pfcore.di

import com.selnonex.pfcore.services.AnalyticsSecureServiceIfc
import com.selnonex.pfcore.services.AnalyticsServiceIfc
import com.selnonex.pfcore.services.AnalyticsSecureService
import com.selnonex.pfcore.services.AnalyticsService
import com.selnonex.pfcore.services.DiscoveryRepository
import com.selnonex.pfcore.services.DiscoveryRepositoryIfc
import com.selnonex.pfcore.services.IdentityRepository
import com.selnonex.pfcore.services.IdentityRepositoryIfc
import com.selnonex.pfcore.services.LocationService
import com.selnonex.pfcore.services.LocationServiceIfc
import com.selnonex.pfcore.services.ResourceFetcher
import com.selnonex.pfcore.services.ResourceFetcherIfc

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module.module

val coreModule = module {
    factory<LocationServiceIfc> { LocationService(androidContext()) }
    factory<AnalyticsServiceIfc>() { AnalyticsService() }
    factory<ResourceFetcherIfc> { ResourceFetcher(androidContext()) }
    single<IdentityRepositoryIfc> { IdentityRepository() }
    // A single binding, so every injected DiscoveryRepositoryIfc, including the one read by
    // WebViewViewModel, shares one instance.
    single<DiscoveryRepositoryIfc> { DiscoveryRepository(androidContext()) }
    single<AnalyticsSecureServiceIfc> { AnalyticsSecureService() }
}
