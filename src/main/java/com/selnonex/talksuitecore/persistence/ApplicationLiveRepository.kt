/*
 * Holds an in-memory flag for whether the post-authentication module has started;
 * startedPostAuthModule sets it and reset clears it.
 */
package com.selnonex.talksuitecore.persistence

/**
 * Repository for live modifiable application data
 */
class ApplicationLiveRepository : ApplicationLiveRepositoryIfc {

    private var postAuthModuleStarted: Boolean = false

    override fun startedPostAuthModule() {
        postAuthModuleStarted = true
    }

    override fun getPostAuthModuleStart(): Boolean = postAuthModuleStarted

    override fun reset() {
        postAuthModuleStarted = false
    }

}
