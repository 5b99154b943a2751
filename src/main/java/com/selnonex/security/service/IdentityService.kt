/*
 * Reports the current user as the subject of the JWT that TokenService stores in the identity
 * repository, or an empty string if there is none.
 */
package com.selnonex.security.service

import com.selnonex.pfcore.services.IdentityRepositoryIfc

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

class IdentityService : IdentityServiceIfc, KoinComponent {

    private val identityRepo: IdentityRepositoryIfc by inject()

    override fun getCurrentUser(): String {
        return identityRepo.jwtToken?.subject ?: ""
    }
}
