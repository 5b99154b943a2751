/*
 * Copies the privacy policy from the live repository into the storable repository. Once observe is
 * called with a lifecycle owner, each non-null policy the live repository emits is passed to
 * updatePrivacyPolicy, within the owner's lifecycle.
 */
package com.selnonex.talksuitecore.services

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import com.selnonex.talksuitecore.model.PrivacyPolicy
import com.selnonex.talksuitecore.persistence.StorableTalkSuiteRepositoryIfc
import com.selnonex.talksuitecore.persistence.TalkSuiteLiveRepositoryIfc
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

class TalkSuiteStateHouseKeeping : KoinComponent {

    private val talkSuiteLiveRepo : TalkSuiteLiveRepositoryIfc by inject()
    private val storableTSRepo : StorableTalkSuiteRepositoryIfc by inject()

    fun observe(lifecycleOwner: LifecycleOwner) {
        talkSuiteLiveRepo.privacyPolicy
                         .observe(lifecycleOwner, object: Observer<PrivacyPolicy> {
                            override fun onChanged(policy: PrivacyPolicy?) {
                                // A null emission is skipped, so nothing is written to the
                                // storable repository for it.
                                policy?.let { storableTSRepo.updatePrivacyPolicy(it) }
                            }
                         })
    }
}
