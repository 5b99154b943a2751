package com.selnonex.talksuitecore.persistence

import android.arch.lifecycle.MutableLiveData

import com.selnonex.pfcore.services.DiscoveryRepositoryIfc

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

/**
 * Repository provides persistence for bot session and configuration data that is not session
 * persistent. Provides some automated disposition such as clearing the repository when logging
 * out.
 */
class BotLiveRepository : KoinComponent, BotLiveRepositoryIfc {
    override val discoveryRepository: DiscoveryRepositoryIfc by inject()
    private val storableTSRepo: StorableTalkSuiteRepositoryIfc by inject()
    override val canSendMessage = MutableLiveData<Boolean>()
    override val typingIndicatorVisibility = MutableLiveData<Boolean>()
    override var isResuming: Boolean = false

    /**
     * Seeds the LiveData defaults; postValue delivers them asynchronously on the main thread.
     */
    init {
        reset()
    }

    /**
     * Sets default values in repository
     */
    override fun reset() {
        typingIndicatorVisibility.postValue(false)
        canSendMessage.postValue(true)
        isResuming = false
    }

    override fun showCamera(): Boolean = isNonAuthenticatedSystem()

    override fun showWebApp(): Boolean = !isNonAuthenticatedSystem()

    override fun resuming() {
        isResuming = true
    }

    override fun isNonAuthenticatedSystem(): Boolean {
        // Non-authenticated unless the type is discovery and stored discovery data reports an
        // authenticated system; missing discovery data yields true.
        return !storableTSRepo.isDiscoveryType() ||
                discoveryRepository.readDiscoveryData()?.isAuthenticatedSystem()?.not() ?: true
    }
}
