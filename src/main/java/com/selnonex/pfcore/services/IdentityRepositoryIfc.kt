/*
 * Shared holder for the current JWT token, cleared through reset.
 */
package com.selnonex.pfcore.services

import com.selnonex.pfcore.model.JWTToken
import com.selnonex.pfcore.persistence.BaseLiveRepositoryIfc

interface IdentityRepositoryIfc : BaseLiveRepositoryIfc {
    var jwtToken: JWTToken?
}
