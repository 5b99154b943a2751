package com.selnonex.talksuitecore.persistence

import com.selnonex.pfcore.persistence.BaseRepositoryIfc

/**
 * Interface for application properties
 */
interface ApplicationPropertyRepositoryIfc : BaseRepositoryIfc {

    /**
     * Setter for last view visible by user before exiting app
     *
     * @param lastView  Name of the fragment
     */
    fun writeLastViewProperty(lastView: String)

    /**
     * Getter for last view visible by user before exiting app
     *
     * @return Last fragment visited by the user
     */
    fun readLastViewProperty(): String?
}
