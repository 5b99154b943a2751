/*
 * Supplies access tokens from the stored AppAuth state, refreshing them through one lazily created
 * AuthorizationService. getToken loads the state, marks whether a refresh is needed, decodes the
 * resulting token into the identity repository, hands it to the caller and saves the state back.
 * The expiry and refresh-token getters read the same stored state and default to 0 and an empty
 * string.
 */
package com.selnonex.security.service

import android.content.Context

import com.selnonex.pfcore.model.JWTToken
import com.selnonex.pfcore.services.IdentityRepositoryIfc
import com.selnonex.pfcore.util.Logger
import com.selnonex.security.persistence.AuthStateRepositoryIfc

import java.util.Calendar

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

class TokenService(private val context: Context) : TokenServiceIfc, TokenInformationService, KoinComponent {
    /**
     * Created on first use by initializeAuthService and reused afterwards.
     */
    private var authorizationService: AuthorizationService? = null
    internal val authStateRepository: AuthStateRepositoryIfc by inject()
    internal val identityRepository: IdentityRepositoryIfc by inject()

    override fun getToken(tokenAttainingCallback: TokenServiceIfc.TokenAttainingCallback) {
        val state = authStateRepository.readAuthState()
        // With no stored state, the method returns without invoking the callback.
        if (state != null) {
            val authState: AuthState = state
            // A missing expiry becomes 0, which counts as expired and so forces a refresh.
            authState.setNeedsTokenRefresh(isTokenExpired(authState.accessTokenExpirationTime ?: 0))
            authState.performActionWithFreshTokens(
                authorizationService
                    ?: initializeAuthService()
            ) { accessToken, idToken, ex ->
                when {
                    ex != null -> {
                        Logger.debug(TAG, "Could not do a silent refresh token action: ${ex.message}")
                        tokenAttainingCallback.error(ex.code)
                    }
                    else -> {
                        // Falls back to the ID token when the access token cannot be used
                        var token = accessToken
                        // The choice depends on whether the JWTToken constructor throws on the
                        // access token. A null access token throws nothing and is passed on as
                        // null.
                        try {
                            accessToken?.let{
                                identityRepository.jwtToken =
                                    JWTToken(
                                        it
                                    )
                            }
                        } catch (e: Exception) {
                            token = idToken
                            idToken?.let{
                                identityRepository.jwtToken =
                                    JWTToken(
                                        it
                                    )
                            }
                        }
                        tokenAttainingCallback.useToken(token)
                        // Saving after the callback keeps any tokens refreshed by
                        // performActionWithFreshTokens for later calls.
                        authStateRepository.updateAuthState(authState)
                    }
                }
            }
        }

    }

    private fun initializeAuthService(): AuthorizationService {
        authorizationService = AuthorizationService(context)
        return authorizationService as AuthorizationService
    }


    private fun isTokenExpired(expiry: Long): Boolean {
        val now = Calendar.getInstance()
        // Both values are epoch milliseconds. An expiry equal to the current time already counts
        // as expired.
        return expiry <= now.timeInMillis
    }

    override fun getTokenExpiry() = authStateRepository.readAuthState()?.accessTokenExpirationTime ?: 0L

    override fun getRefreshToken(): String {
        return authStateRepository.readAuthState()?.refreshToken ?: ""
    }

}
