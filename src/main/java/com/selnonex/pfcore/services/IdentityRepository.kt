/*
 * Keeps the current JWT token in memory only; reset forgets it.
 */
package com.selnonex.pfcore.services

import com.selnonex.pfcore.model.JWTToken

class IdentityRepository(override var jwtToken: JWTToken? = null) : IdentityRepositoryIfc {
    override fun reset() {
        jwtToken = null
    }
}
