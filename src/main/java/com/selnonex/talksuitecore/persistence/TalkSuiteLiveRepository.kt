/*
 * Holds observable in-memory app state as LiveData fields plus a plain conversation reference,
 * shared through the live repository interface. Construction resets every field to its default and
 * then asks Firebase for the instance ID, posting its token to notificationRefreshToken once the
 * task succeeds.
 */
package com.selnonex.talksuitecore.persistence

import android.arch.lifecycle.MutableLiveData
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.selnonex.talksuitecore.model.ApplicationFeaturesData
import com.selnonex.talksuitecore.model.Conversation
import com.selnonex.talksuitecore.model.PrivacyPolicy

class TalkSuiteLiveRepository(firebaseInstance: FirebaseInstanceId) : TalkSuiteLiveRepositoryIfc {
    override val applicationFeaturesData = MutableLiveData<ApplicationFeaturesData>()
    override var conversation: Conversation? = null
    override val deepLinkRequest = MutableLiveData<String>()
    override val notificationRefreshToken = MutableLiveData<String>()
    override val privacyPolicy = MutableLiveData<PrivacyPolicy>()
    override val startOfConversation = MutableLiveData<Boolean>()

    init {
        // Runs before the listener is registered, so the null posted here is queued ahead of the
        // Firebase token.
        reset()
        firebaseInstance.instanceId.addOnSuccessListener(OnSuccessListener<InstanceIdResult> { instanceIdResult -> notificationRefreshToken.postValue(instanceIdResult.getToken()) })
    }

    override fun reset() {
        deepLinkRequest.postValue(null)
        notificationRefreshToken.postValue(null)
        privacyPolicy.postValue(null)
        // Assigned immediately, while the posted LiveData values arrive later on the main thread.
        conversation = null
        // The default here is true rather than null, unlike the other fields.
        startOfConversation.postValue(true)
        applicationFeaturesData.postValue(null)
    }
}
