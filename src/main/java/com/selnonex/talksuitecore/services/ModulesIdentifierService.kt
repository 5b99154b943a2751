/*
 * Supplies the Koin module lists for the authenticated, non-authenticated and non-discovery
 * setups. nonAuthSecurityModule appears in both of the last two lists but not in the auth list.
 * Each getter builds a new list on every read, and the class is open so subclasses can override
 * them.
 */
package com.selnonex.talksuitecore.services

import com.selnonex.security.di.nonAuthSecurityModule
import com.selnonex.talksuitecore.di.authModule
import com.selnonex.talksuitecore.di.nonAuthModule
import com.selnonex.talksuitecore.di.nonDiscoveryModule
import org.koin.core.KoinContext
import org.koin.dsl.context.ModuleDefinition

open class ModulesIdentifierService: ModulesIdentifierServiceIfc {

    override val authModules: List<(KoinContext) -> ModuleDefinition> get() {
        return listOf(authModule)
    }

    override val nonAuthModules: List<(KoinContext) -> ModuleDefinition> get() {
        return listOf(nonAuthModule, nonAuthSecurityModule)
    }

    override val nonDiscoveryModules: List<(KoinContext) -> ModuleDefinition> get() {
        return listOf(nonDiscoveryModule, nonAuthSecurityModule)
    }
}
