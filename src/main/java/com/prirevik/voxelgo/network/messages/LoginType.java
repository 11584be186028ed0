/*
 * Enumerates sign-in methods; getCachedValues returns one array built once from values(), shared
 * by every caller rather than copied per call.
 */
package com.prirevik.voxelgo.network.messages;

public enum LoginType {
   EMAIL,
   GOOGLE_PLUS,
   GAME_CENTER,
   FACEBOOK,
   GAME_CIRCLE,
   FORCED,
   DEVICE,
   GOOGLE_SIGN_IN;

   private static LoginType[] cachedValues = values();

   public static LoginType[] getCachedValues() {
      return cachedValues;
   }
}
