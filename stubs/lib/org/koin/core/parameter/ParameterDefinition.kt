// Library stand-in for Koin 1.0's org.koin.core.parameter (koin-core 1.0.2, not served by any
// repository): the parameters handed to a definition when an instance is made.
package org.koin.core.parameter

class ParameterList(vararg val values: Any?)

typealias ParameterDefinition = () -> ParameterList

fun emptyParameterDefinition(): ParameterDefinition = { ParameterList() }
