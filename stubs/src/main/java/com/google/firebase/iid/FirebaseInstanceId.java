// Stand-in for Firebase Cloud Messaging (no push service here).
package com.google.firebase.iid;

/** Stand-in for Firebase Cloud Messaging: no push service here; a message handed to the service (as by a test) is delivered to it as Firebase would. The device's push id: there is no push service, so there is no token. */
public final class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** getToken */
    public String c() {
        return null;
    }
}
