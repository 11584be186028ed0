// Stand-in for the Play Games sign-in helper, shipped names (no Google sign-in service here).
package com.google.a.a.a;

/** Stand-in for the Play Games sign-in helper (GameHelper, under its shipped names): no Google sign-in service here, so sign-in always fails. Told how sign-in ended. */
public interface c_2 {
    void onSignInFailed();

    void onSignInSucceeded();
}
