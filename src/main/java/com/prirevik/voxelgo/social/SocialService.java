package com.prirevik.voxelgo.social;

import com.prirevik.voxelgo.go_ui.Callback;
import com.prirevik.voxelgo.network.messages.LoginType;

/**
 * One social sign-in service (Facebook, Game Center, Google): the game signs in and out through
 * it, reads the cached account id and asks for the user's details, which it sends to the server.
 */
public interface SocialService {
   LoginType getAuthType();

   boolean isSignedIn();

   void signIn(SignInCallback callback);

   /**
    * @param onDone run when signed out; may be null
    */
   void signOut(Callback onDone);

   void requestUserInfo(UserInfoCallback callback);

   /**
    * The id of the account last signed in, or null.
    */
   String getCachedID();

   void clearListeners();

   void showHomePage();

   void showLeaderboard();

   void reportTotalHeroPowerToLeaderboard(int totalHeroPower);

   void achievementUpdate(int achievementId, String achievementName);
}
