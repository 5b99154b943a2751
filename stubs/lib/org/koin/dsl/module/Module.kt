// Library stand-in for Koin 1.0's org.koin.dsl.module (koin-core 1.0.2, not served by any
// repository): a module is a function that gives its definitions for a container.
package org.koin.dsl.module

import org.koin.core.KoinContext
import org.koin.dsl.context.ModuleDefinition

typealias Module = (KoinContext) -> ModuleDefinition

fun module(definition: ModuleDefinition.() -> Unit): Module =
    { koinContext -> ModuleDefinition(koinContext).apply(definition) }
