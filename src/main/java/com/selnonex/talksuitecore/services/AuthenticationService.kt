package com.selnonex.talksuitecore.services

/**
 * Only sign-out is exposed. The caller decides whether app data is also cleared.
 */
interface AuthenticationService {

    /**
     * Sign out of the app.
     *
     * @param clearData if all of the app's data should be cleared
     */
    fun signOut(clearData: Boolean)
}
