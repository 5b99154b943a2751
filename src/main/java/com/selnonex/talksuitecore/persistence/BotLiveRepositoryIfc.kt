package com.selnonex.talksuitecore.persistence

import android.arch.lifecycle.MutableLiveData

import com.selnonex.pfcore.persistence.BaseLiveRepositoryIfc
import com.selnonex.pfcore.services.DiscoveryRepositoryIfc

/**
 * Interface for persistence for bot session and configuration data that is intended to
 * be emptied at the end of the session
 */
interface BotLiveRepositoryIfc : BaseLiveRepositoryIfc {

    /** Provides manager of discovery data */
    val discoveryRepository: DiscoveryRepositoryIfc

    /**
     * Live data model for delivery reason for indicator of agent typing.
     */
    val typingIndicatorVisibility: MutableLiveData<Boolean>

    /**
     * Determines if system needs resuming
     */
    var isResuming: Boolean

    /**
     * Sets resuming variable to true
     */
    fun resuming()

    /**
     * Determines if camera will be shown when capture data button is pressed
     *
     * @return Boolean used for information model. True if camera will be shown
     */
    fun showCamera(): Boolean

    /**
     * Determines if webapp will be shown when capture data button is pressed
     *
     * @return Boolean used for information model. True if webapp will be shown
     */
    fun showWebApp(): Boolean

    /**
     * Determines if Native App authentication system is not present
     *
     * @return Boolean used for information model. True if not present
     */
    fun isNonAuthenticatedSystem(): Boolean

    /** Live data model for keeping track if message send is available. */
    val canSendMessage: MutableLiveData<Boolean>
}
