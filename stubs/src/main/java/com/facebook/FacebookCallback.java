// Stand-in for the Facebook SDK (no Facebook sign-in service here).
package com.facebook;

/** Stand-in for the Facebook SDK: no Facebook sign-in service here, so nobody is ever signed in. Told how a login ended. */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
