// Stand-in for the Facebook SDK (no Facebook sign-in service here).
package com.facebook;

import android.content.Intent;

/** Stand-in for the Facebook SDK: no Facebook sign-in service here, so nobody is ever signed in. Hands activity results to the login flow; none come from this stand-in. */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
