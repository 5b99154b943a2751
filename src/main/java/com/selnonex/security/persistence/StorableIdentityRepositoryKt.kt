/*
 * Preference group name and key that StorableIdentityRepository uses for the identity.
 */
package com.selnonex.security.persistence

const val IDENTITY_PROPERTY = "identity"
const val CURRENT_USER_PROPERTY = "currentUser"
