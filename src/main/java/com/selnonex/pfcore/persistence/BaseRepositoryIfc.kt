/*
 * Contract for repositories that can erase all their persisted properties.
 */
package com.selnonex.pfcore.persistence

interface BaseRepositoryIfc {
    fun clearProperties()
}
