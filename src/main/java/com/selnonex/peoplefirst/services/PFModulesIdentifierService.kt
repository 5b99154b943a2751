/*
 * Extends the base module lists with this app's Koin modules. Each of the three getters returns
 * the parent list plus one extra module.
 */
package com.selnonex.peoplefirst.services

import com.selnonex.peoplefirst.di.pfAuthModule
import com.selnonex.peoplefirst.di.pfNonAuthModule
import com.selnonex.talksuitecore.services.ModulesIdentifierService
import org.koin.core.KoinContext
import org.koin.dsl.context.ModuleDefinition

class PFModulesIdentifierService : ModulesIdentifierService() {
    override val authModules: List<(KoinContext) -> ModuleDefinition>
        get() {
            // Copies into a new mutable list on every access, which leaves the parent's list
            // unchanged.
            val list = super.authModules.toMutableList()
            list.add(pfAuthModule)
            return list
        }

    override val nonAuthModules: List<(KoinContext) -> ModuleDefinition>
        get() {
            val list = super.nonAuthModules.toMutableList()
            list.add(pfNonAuthModule)
            return list
        }

    override val nonDiscoveryModules: List<(KoinContext) -> ModuleDefinition>
        get() {
            val list = super.nonDiscoveryModules.toMutableList()
            // Appends the same module that nonAuthModules uses.
            list.add(pfNonAuthModule)
            return list
        }
}
