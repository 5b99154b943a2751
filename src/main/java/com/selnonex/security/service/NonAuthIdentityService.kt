/*
 * Supplies the current user without sign-in, using the locally stored identity that the repository
 * creates as a random UUID on first read.
 */
package com.selnonex.security.service

import com.selnonex.security.persistence.StorableIdentityRepositoryIfc

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

class NonAuthIdentityService : IdentityServiceIfc, KoinComponent {

    private val storableIdentityRepo: StorableIdentityRepositoryIfc by inject()

    override fun getCurrentUser(): String {
        return storableIdentityRepo.readCurrentUser()
    }
}
