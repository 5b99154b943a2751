// Library stand-in for Koin 1.0's org.koin.dsl.context.ModuleDefinition (koin-core 1.0.2, not
// served by any repository): the receiver of module { }, collecting its definitions. Each is
// declared under T, the type argument or the lambda's return type, and made lazily.
package org.koin.dsl.context

import org.koin.core.KoinContext
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Definition
import kotlin.reflect.KClass

class ModuleDefinition(val koinContext: KoinContext) {
    val definitions = ArrayList<BeanDefinition<*>>()

    inline fun <reified T : Any> single(override: Boolean = false, noinline definition: Definition<T>) =
        provide(T::class, BeanDefinition.Kind.SINGLE, override, definition)

    inline fun <reified T : Any> bean(override: Boolean = false, noinline definition: Definition<T>) =
        provide(T::class, BeanDefinition.Kind.SINGLE, override, definition)

    inline fun <reified T : Any> factory(override: Boolean = false, noinline definition: Definition<T>) =
        provide(T::class, BeanDefinition.Kind.FACTORY, override, definition)

    /** Resolves a dependency from the running container when the definition is invoked. */
    inline fun <reified T : Any> get(): T = koinContext.get()

    fun <T : Any> provide(clazz: KClass<T>, kind: BeanDefinition.Kind, override: Boolean, definition: Definition<T>): BeanDefinition<T> =
        BeanDefinition("", clazz, kind, override, definition).also { definitions += it }
}
