// Library stand-in for Koin 1.0's org.koin.core.KoinContext (koin-core 1.0.2, not served by any
// repository): the running container.
package org.koin.core

import org.koin.core.instance.InstanceRegistry
import org.koin.core.instance.InstanceRequest

class KoinContext {
    val instanceRegistry = InstanceRegistry()

    /** Resolves the definition declared for T. */
    inline fun <reified T : Any> get(): T = instanceRegistry.resolve(InstanceRequest(clazz = T::class)) as T
}
