/*
 * Declares the three Koin module lists an implementation must provide, each entry mapping a
 * KoinContext to a ModuleDefinition.
 */
package com.selnonex.talksuitecore.services

import org.koin.core.KoinContext
import org.koin.dsl.context.ModuleDefinition

interface ModulesIdentifierServiceIfc {

    val authModules: List<(KoinContext) -> ModuleDefinition>
    val nonAuthModules : List<(KoinContext) -> ModuleDefinition>
    val nonDiscoveryModules: List<(KoinContext) -> ModuleDefinition>
}
