/*
 * Defines the shared observable state the app reads and writes. It exposes mutable LiveData
 * streams for feature data, deep links, notification token, privacy policy and conversation start,
 * on top of the resettable base contract.
 */
package com.selnonex.talksuitecore.persistence

import android.arch.lifecycle.MutableLiveData
import com.selnonex.pfcore.persistence.BaseLiveRepositoryIfc
import com.selnonex.talksuitecore.model.ApplicationFeaturesData
import com.selnonex.talksuitecore.model.Conversation
import com.selnonex.talksuitecore.model.PrivacyPolicy

interface TalkSuiteLiveRepositoryIfc : BaseLiveRepositoryIfc {
    val applicationFeaturesData: MutableLiveData<ApplicationFeaturesData>

    /**
     * A plain property, so changes to it cannot be observed the way the LiveData fields can.
     */
    var conversation: Conversation?

    val deepLinkRequest: MutableLiveData<String>

    val notificationRefreshToken: MutableLiveData<String>

    val privacyPolicy: MutableLiveData<PrivacyPolicy>

    val startOfConversation: MutableLiveData<Boolean>
}
