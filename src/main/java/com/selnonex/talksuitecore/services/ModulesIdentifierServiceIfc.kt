package com.selnonex.talksuitecore.services

import org.koin.core.KoinContext
import org.koin.dsl.context.ModuleDefinition

/**
 * Koin module lists for the authenticated, non-authenticated and non-discovery modes.
 */
interface ModulesIdentifierServiceIfc {

    fun getAuthModules(): List<(KoinContext) -> ModuleDefinition>
    fun getNonAuthModules() : List<(KoinContext) -> ModuleDefinition>
    fun getNonDiscoveryModules(): List<(KoinContext) -> ModuleDefinition>
}
