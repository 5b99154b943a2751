/*
 * Exposes the stored refresh token and the access token expiry time.
 */
package com.selnonex.security.service

interface TokenInformationService {

    companion object {
        const val TAG = "TokenInformationService"
    }

    fun getRefreshToken(): String
    fun getTokenExpiry(): Long
}
