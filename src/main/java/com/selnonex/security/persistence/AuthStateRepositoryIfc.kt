/*
 * Contract for loading, saving and replacing the stored AuthState, where null means none is
 * available.
 */
package com.selnonex.security.persistence

import com.selnonex.pfcore.persistence.BaseLiveRepositoryIfc

import net.openid.appauth.AuthState

interface AuthStateRepositoryIfc : BaseLiveRepositoryIfc {
    fun readAuthState(): AuthState?
    fun writeAuthState(state: AuthState)
    fun updateAuthState(state: AuthState)

}
