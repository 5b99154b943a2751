/*
 * Contract for reading and replacing the stored current-user identity string.
 */
package com.selnonex.security.persistence

import com.selnonex.pfcore.persistence.BaseRepositoryIfc

interface StorableIdentityRepositoryIfc : BaseRepositoryIfc {

    fun readCurrentUser(): String

    fun writeCurrentUser(user: String)
}
