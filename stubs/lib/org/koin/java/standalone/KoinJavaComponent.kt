// Library stand-in for Koin 1.0's org.koin.java.standalone.KoinJavaComponent (koin-java 1.0.2, not
// served by any repository): lookups from Java by class.
package org.koin.java.standalone

import org.koin.core.instance.InstanceRequest
import org.koin.standalone.StandAloneContext

object KoinJavaComponent {
    @JvmStatic
    fun <T : Any> get(clazz: Class<T>): T =
        clazz.cast(StandAloneContext.koinContext.instanceRegistry.resolve(InstanceRequest(clazz = clazz.kotlin)))

    @JvmStatic
    fun <T : Any> inject(clazz: Class<T>): Lazy<T> = lazy { get(clazz) }
}
