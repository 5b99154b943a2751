/*
 * Contract for getting the current user's identifier as a string.
 */
package com.selnonex.security.service

interface IdentityServiceIfc{
    fun getCurrentUser(): String

}
