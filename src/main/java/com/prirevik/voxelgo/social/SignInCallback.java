package com.prirevik.voxelgo.social;

/**
 * Told once whether a sign-in to a social service worked.
 */
public interface SignInCallback {
   void onSignIn(boolean success);
}
