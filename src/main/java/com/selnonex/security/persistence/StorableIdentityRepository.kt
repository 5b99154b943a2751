/*
 * Keeps the current user's identity string in the identity preference group. When none is stored,
 * it creates and saves a random UUID, so later reads return that same value.
 */
package com.selnonex.security.persistence

import android.content.Context

import com.selnonex.pfcore.persistence.BaseRepository

import java.util.UUID

class StorableIdentityRepository(context: Context) : BaseRepository(context, IDENTITY_PROPERTY),
    StorableIdentityRepositoryIfc {

    override fun readCurrentUser(): String {
        return readSharedPreference(CURRENT_USER_PROPERTY) ?: writeCurrentUser()
    }

    override fun writeCurrentUser(user: String){
        return writeSharedPreference(CURRENT_USER_PROPERTY, user)
    }

    // Generates and stores a random identity when none exists yet
    private fun writeCurrentUser(): String {
        val user = UUID.randomUUID().toString()
        writeCurrentUser(user)
        return user
    }

}
