/*
 * Loads one of three Koin module sets, chosen by whether the system is authenticated and uses
 * discovery. resolveAuthenticationInfo first checks the live repository's post-auth flag. It then
 * loads authModules, nonAuthModules or nonDiscoveryModules through StandAloneContext, and finally
 * sets that flag so later calls return early.
 */
package com.selnonex.talksuiteui.di

import com.selnonex.talksuitecore.persistence.ApplicationLiveRepositoryIfc
import com.selnonex.talksuitecore.services.ModulesIdentifierServiceIfc
import org.koin.standalone.KoinComponent
import org.koin.standalone.StandAloneContext
import org.koin.standalone.inject

object KoinHelper : KoinComponent{

    private val modulesIdentifier by inject<ModulesIdentifierServiceIfc>()

    fun resolveAuthenticationInfo(isAuthenticatedSystem: Boolean, isDiscoverySystem: Boolean = true){

        // The repository is looked up on each call instead of being held in a field.
        val applicationLiveRepo by inject<ApplicationLiveRepositoryIfc>()

        if (applicationLiveRepo.getPostAuthModuleStart()) return // Post-auth modules were already loaded

        // doesn't reload Koin if we have a different response to the time before
        if (isAuthenticatedSystem) {
            loadAuth()
        } else {
            // isDiscoverySystem defaults to true, so a caller that passes only false for
            // authentication gets nonAuthModules.
            if (isDiscoverySystem) {
                loadNonAuth()
            } else{
                loadNonDiscovery()
            }
        }

        applicationLiveRepo.startedPostAuthModule()
    }

    private fun loadNonAuth() = StandAloneContext.loadKoinModules(modulesIdentifier.nonAuthModules)

    private fun loadAuth() = StandAloneContext.loadKoinModules(modulesIdentifier.authModules)

    private fun loadNonDiscovery() = StandAloneContext.loadKoinModules(modulesIdentifier.nonDiscoveryModules)
}
