// Library stand-in for Koin 1.0's org.koin.standalone (koin-core 1.0.2, not served by any
// repository): the process-wide container, started once, to which modules can be added later.
package org.koin.standalone

import org.koin.core.KoinContext
import org.koin.dsl.module.Module
import org.koin.error.AlreadyStartedException

interface KoinComponent {
    fun getKoin(): KoinContext = StandAloneContext.koinContext
}

inline fun <reified T : Any> KoinComponent.inject(): Lazy<T> = lazy { getKoin().get<T>() }

object StandAloneContext {
    val koinContext = KoinContext()
    private var started = false

    @Synchronized
    fun startKoin(list: List<Module>): KoinContext {
        if (started) {
            throw AlreadyStartedException("Koin is already started. Run startKoin only once or use loadKoinModules")
        }
        loadKoinModules(list)
        started = true
        return koinContext
    }

    /** Drops every definition and instance, so that Koin can be started again. */
    @Synchronized
    fun stopKoin() {
        koinContext.instanceRegistry.clear()
        started = false
    }

    /** Adds the modules' definitions to the container, in list order. */
    @Synchronized
    fun loadKoinModules(list: List<Module>): KoinContext {
        list.forEach { module -> module(koinContext).definitions.forEach { koinContext.instanceRegistry.saveDefinition(it) } }
        return koinContext
    }
}
