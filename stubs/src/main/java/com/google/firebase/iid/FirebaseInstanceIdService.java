// Stand-in for Firebase Cloud Messaging (no push service here).
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Stand-in for Firebase Cloud Messaging: no push service here; a message handed to the service (as by a test) is delivered to it as Firebase would. The service told when the push token changes. */
public abstract class FirebaseInstanceIdService extends Service {
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
