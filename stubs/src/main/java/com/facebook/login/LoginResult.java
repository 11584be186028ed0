// Stand-in for the Facebook SDK (no Facebook sign-in service here).
package com.facebook.login;

import com.facebook.AccessToken;

/** Stand-in for the Facebook SDK: no Facebook sign-in service here, so nobody is ever signed in. A successful login. */
public class LoginResult {
    public LoginResult(AccessToken accessToken) {
    }
}
