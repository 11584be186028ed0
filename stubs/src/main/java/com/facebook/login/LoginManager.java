// Stand-in for the Facebook SDK (no Facebook sign-in service here).
package com.facebook.login;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

/** Stand-in for the Facebook SDK: no Facebook sign-in service here, so nobody is ever signed in. Login: each attempt ends in an error, as no Facebook service is here. */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (callback != null) {
            callback.onError(new FacebookException("No Facebook service on this device"));
        }
    }

    public void logOut() {
    }
}
