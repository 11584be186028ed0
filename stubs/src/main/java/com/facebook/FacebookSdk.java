// Stand-in for the Facebook SDK (no Facebook sign-in service here).
package com.facebook;

import android.content.Context;

/** Stand-in for the Facebook SDK: no Facebook sign-in service here, so nobody is ever signed in. Initialisation. */
public final class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
