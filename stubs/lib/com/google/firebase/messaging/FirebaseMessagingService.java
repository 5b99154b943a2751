// Library stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging;
// Firebase needs Google Play services, which the device does not have). Without Play services no
// token is ever refreshed, so onNewToken is only the hook subclasses override.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
