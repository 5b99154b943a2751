package com.selnonex.talksuitecore.notifications;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.selnonex.pfcore.util.Logger;
import com.selnonex.talksuitecore.persistence.TalkSuiteLiveRepositoryIfc;

import org.koin.java.standalone.KoinJavaComponent;

/**
 * Refreshes TalkSuite ID token for FCM service.
 */

public class PushNotificationsIdService extends FirebaseMessagingService {

    /**
     * Usage TAG.
     */
    private static final String TAG = "PushNotif.IdService";

    /**
     * Repository that receives the refreshed notification token.
     */
    private TalkSuiteLiveRepositoryIfc talkSuiteRepo;

    public PushNotificationsIdService() {
        // The repository is looked up from Koin when the platform constructs this service, so the
        // Koin container must already be started by then.
        talkSuiteRepo = KoinJavaComponent.<TalkSuiteLiveRepositoryIfc>get(TalkSuiteLiveRepositoryIfc.class);
    }

    /**
     * Called when a new FCM token is generated; publishes it to the repository.
     */
    @Override
    public void onNewToken(String token) {
        Logger.debug(TAG, "Refreshed token: " + token);
        talkSuiteRepo.getNotificationRefreshToken().postValue(token);
    }

}
