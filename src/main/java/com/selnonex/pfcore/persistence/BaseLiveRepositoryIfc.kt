/*
 * Contract for in-memory repositories whose held state can be reset.
 */
package com.selnonex.pfcore.persistence

interface BaseLiveRepositoryIfc
{
    fun reset()
}
