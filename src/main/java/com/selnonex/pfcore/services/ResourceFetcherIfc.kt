/*
 * Contract that returns the string for a given integer id.
 */
package com.selnonex.pfcore.services

interface ResourceFetcherIfc {
    fun getString(id: Int): String
}
