// Stand-in for the Facebook SDK (no Facebook sign-in service here).
package com.facebook;

/** Stand-in for the Facebook SDK: no Facebook sign-in service here, so nobody is ever signed in. A failure of the SDK. */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
