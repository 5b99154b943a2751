package com.selnonex.talksuitecore.persistence

import com.selnonex.pfcore.persistence.BaseLiveRepositoryIfc

/**
 * Interface for repository for live modifiable application data
 */
interface ApplicationLiveRepositoryIfc : BaseLiveRepositoryIfc {

    /**
     * After this call getPostAuthModuleStart() reports true until reset.
     */
    fun startedPostAuthModule()

    fun getPostAuthModuleStart(): Boolean
}
