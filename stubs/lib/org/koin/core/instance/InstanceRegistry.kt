// Library stand-in for Koin 1.0's org.koin.core.instance.InstanceRegistry and InstanceRequest
// (koin-core 1.0.2, not served by any repository): holds the definitions by declared type and
// name, and makes their instances on request.
package org.koin.core.instance

import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.core.scope.Scope
import org.koin.dsl.definition.BeanDefinition
import org.koin.error.DefinitionOverrideException
import org.koin.error.NoBeanDefFoundException
import kotlin.reflect.KClass

data class InstanceRequest(
    val name: String = "",
    val clazz: KClass<*>,
    val scope: Scope? = null,
    val parameters: ParameterDefinition = emptyParameterDefinition()
)

class InstanceRegistry {
    private val definitions = HashMap<Pair<String, KClass<*>>, BeanDefinition<*>>()

    /** A second definition of the same type and name is refused unless it allows override. */
    @Synchronized
    fun saveDefinition(definition: BeanDefinition<*>) {
        val key = definition.name to definition.clazz
        if (key in definitions && !definition.override) {
            throw DefinitionOverrideException("Try to override definition of ${definition.clazz.java.name}, but override is not allowed")
        }
        definitions[key] = definition
    }

    @Synchronized
    fun clear() = definitions.clear()

    fun resolve(request: InstanceRequest): Any {
        val definition = synchronized(this) { definitions[request.name to request.clazz] }
            ?: throw NoBeanDefFoundException("No definition found for ${request.clazz.java.name} (name '${request.name}')")
        return definition.resolveInstance(request.parameters)
    }
}
