/*
 * Keeps one AppAuth AuthState as JSON in private shared preferences, with an in-memory copy in
 * front of it. Reads deserialize once and then reuse the copy. Writes and reset change the copy
 * first and then save in the background, so later reads on the same instance see the change at
 * once.
 */
package com.selnonex.security.persistence

import android.content.Context

import com.selnonex.pfcore.util.Logger

import net.openid.appauth.AuthState

import org.json.JSONException

class AuthStateRepository(private val context: Context) : AuthStateRepositoryIfc {
    private var cachedAuthState: AuthState? = null

    companion object {
        private const val AUTH_STATE = "authState"
        private const val STATE = "stateJson"
        private const val TAG = "AuthStateRepository"
    }

    override fun readAuthState(): AuthState? {
        // Only a non-null state is reused. A missing or unparseable entry leaves the copy null, so
        // each such call reads preferences again.
        if (cachedAuthState != null) {
            return cachedAuthState
        }
        val stateJson = context.getSharedPreferences(AUTH_STATE, Context.MODE_PRIVATE).getString(STATE, null)
        var authState: AuthState? = null
        if (stateJson != null) {
            try {
                authState = AuthState.jsonDeserialize(stateJson)
            } catch (e: JSONException) {
                Logger.debug(TAG, "Unable to retrieve auth state from shared preferences")
            }

        }
        cachedAuthState = authState
        return authState
    }

    override fun writeAuthState(state: AuthState) {
        cachedAuthState = state
        context.getSharedPreferences(AUTH_STATE, Context.MODE_PRIVATE).edit()
                .putString(STATE, state.jsonSerializeString())
                .apply()
    }

    override fun updateAuthState(state: AuthState) {
        writeAuthState(state)
    }

    override fun reset() {
        cachedAuthState = null
        context.getSharedPreferences(AUTH_STATE, Context.MODE_PRIVATE).edit().putString(STATE, null).apply()
    }
}
