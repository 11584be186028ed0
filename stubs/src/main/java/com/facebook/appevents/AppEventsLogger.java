// Stand-in for the Facebook SDK (no Facebook sign-in service here).
package com.facebook.appevents;

import android.content.Context;

/** Stand-in for the Facebook SDK: no Facebook sign-in service here, so nobody is ever signed in. App event logging: nothing is sent. */
public class AppEventsLogger {
    public static void activateApp(Context context) {
    }
}
