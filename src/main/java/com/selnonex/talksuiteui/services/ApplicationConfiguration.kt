/*
 * Declares app settings: a features string defaulting to "{}" and a sign-in permission check.
 */
package com.selnonex.talksuiteui.services

interface ApplicationConfiguration {
    fun defaultFeatures() = "{}"
    fun canSignIn(): Boolean
}
