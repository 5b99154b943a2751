// Library stand-in for Koin 1.0's org.koin.android.ext.android (koin-android 1.0.2, not served by
// any repository): starting the container from Android and injecting into Android components.
package org.koin.android.ext.android

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import org.koin.core.KoinContext
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.module.Module
import org.koin.standalone.StandAloneContext

/** Starts the container with the modules and declares androidContext (as Application too, if it is one). */
fun ComponentCallbacks.startKoin(androidContext: Context, modules: List<Module>): KoinContext {
    val koin = StandAloneContext.startKoin(modules)
    koin.instanceRegistry.saveDefinition(BeanDefinition("", Context::class, BeanDefinition.Kind.SINGLE, false) { androidContext })
    if (androidContext is Application) {
        koin.instanceRegistry.saveDefinition(BeanDefinition("", Application::class, BeanDefinition.Kind.SINGLE, false) { androidContext })
    }
    return koin
}

fun ComponentCallbacks.getKoin(): KoinContext = StandAloneContext.koinContext

inline fun <reified T : Any> ComponentCallbacks.inject(): Lazy<T> = lazy { getKoin().get<T>() }
