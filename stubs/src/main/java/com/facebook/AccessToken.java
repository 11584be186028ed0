// Stand-in for the Facebook SDK (no Facebook sign-in service here).
package com.facebook;

/** Stand-in for the Facebook SDK: no Facebook sign-in service here, so nobody is ever signed in. An access token; there is never a current one. */
public final class AccessToken {
    private static AccessToken current;

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public boolean isExpired() {
        return true;
    }
}
