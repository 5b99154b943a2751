package com.selnonex.talksuitecore.services

import com.selnonex.security.di.nonAuthSecurityModule
import com.selnonex.talksuitecore.di.authModule
import com.selnonex.talksuitecore.di.nonAuthModule
import com.selnonex.talksuitecore.di.nonDiscoveryModule
import org.koin.core.KoinContext
import org.koin.dsl.context.ModuleDefinition

/**
 * Open so subclasses can return different module lists.
 */
open class ModulesIdentifierService: ModulesIdentifierServiceIfc {

    override fun getAuthModules(): List<(KoinContext) -> ModuleDefinition> {
        return listOf(authModule)
    }

    override fun getNonAuthModules(): List<(KoinContext) -> ModuleDefinition> {
        // The non-auth and non-discovery lists both include nonAuthSecurityModule. The auth list
        // does not.
        return listOf(nonAuthModule, nonAuthSecurityModule)
    }

    override fun getNonDiscoveryModules(): List<(KoinContext) -> ModuleDefinition> {
        return listOf(nonDiscoveryModule, nonAuthSecurityModule)
    }
}
