// Library stand-in for Koin 1.0's org.koin.dsl.definition.BeanDefinition (koin-core 1.0.2, not
// served by any repository): one declared type with the lambda that makes it; a single keeps the
// instance it made first, a factory makes a new one on every request.
package org.koin.dsl.definition

import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.ParameterList
import kotlin.reflect.KClass

typealias Definition<T> = ParameterList.() -> T

class BeanDefinition<T : Any>(
    val name: String,
    val clazz: KClass<T>,
    val kind: Kind,
    val override: Boolean,
    val definition: Definition<T>
) {
    enum class Kind { SINGLE, FACTORY }

    private var instance: T? = null

    fun resolveInstance(parameters: ParameterDefinition): T =
        if (kind == Kind.FACTORY) definition(parameters())
        else synchronized(this) { instance ?: definition(parameters()).also { instance = it } }
}
