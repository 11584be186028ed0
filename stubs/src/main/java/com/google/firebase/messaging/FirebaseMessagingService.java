// Stand-in for Firebase Cloud Messaging (no push service here).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Stand-in for Firebase Cloud Messaging: no push service here; a message handed to the service (as by a test) is delivered to it as Firebase would. The service that push messages are delivered to. */
public abstract class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
