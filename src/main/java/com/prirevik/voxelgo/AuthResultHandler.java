/*
 * Turns a social login's user info map into the network message for the provider that produced it,
 * and sends it to the server tagged with the given player id. Each provider block copies fields
 * out of the map and parses the numeric ones; a field that fails to parse keeps its default. When
 * the player id is the local player's, the same id and name are also stored in the game's social
 * profile. After the blocks run, the optional callback is posted to the application thread.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.network.messages.FacebookUserInfo;
import com.prirevik.voxelgo.network.messages.GameCenterUserInfo;
import com.prirevik.voxelgo.network.messages.GameCircleUserInfo;
import com.prirevik.voxelgo.network.messages.GooglePlusUserInfo;
import com.prirevik.voxelgo.network.messages.GoogleSignInUserInfo;
import com.prirevik.voxelgo.network.messages.LoginType;
import com.prirevik.voxelgo.social.SocialService;
import com.prirevik.voxelgo.social.UserInfoCallback;
import com.prirevik.voxelgo.social.UserInfoField;

import java.util.Map;

/**
 * Each instance holds the game, provider, player id and callback given at creation; onUserInfo
 * reads them and changes none of them.
 */
final class AuthResultHandler implements UserInfoCallback {
    private GameMain game;
    private SocialService authProvider;
    /**
     * Written into the outgoing message, and compared with the local user id to decide whether the
     * social profile is updated.
     */
    private long playerId;
    /**
     * May be null, in which case nothing is posted after the info is sent.
     */
    private Runnable callback;

    AuthResultHandler(GameMain game, SocialService authProvider, long playerId, Runnable callback) {
        this.game = game;
        this.authProvider = authProvider;
        this.playerId = playerId;
        this.callback = callback;
    }

    @Override
    public final void onUserInfo(Map<UserInfoField, String> info) {
        // The five blocks are separate ifs that each ask the provider for its type again; a block
        // runs only when that call returns its type.
        if (this.authProvider.getAuthType() == LoginType.GAME_CENTER) {
            GameCenterUserInfo gameCenterInfo = new GameCenterUserInfo();
            gameCenterInfo.gameCenterID = GameMain.nullSafeString(info.get(UserInfoField.ID));
            gameCenterInfo.displayName = GameMain.nullSafeString(info.get(UserInfoField.DISPLAY_NAME));
            // A missing or non-numeric age leaves maxAge at its default value.
            if(info.get(UserInfoField.MAXAGE) != null) {
                try {
                    gameCenterInfo.maxAge = Integer.valueOf(info.get(UserInfoField.MAXAGE));
                } catch (NumberFormatException ignored) {
                    ;
                }
            }

            gameCenterInfo.userID = this.playerId;
            this.game.network.send(gameCenterInfo);
            // Only the local player's own profile is updated; info for another player id is sent
            // but not stored locally.
            if (this.playerId == this.game.playerState.getUserId()) {
                this.game.socialProfile.gameCenterID = gameCenterInfo.gameCenterID;
                this.game.socialProfile.gameCenterName = gameCenterInfo.displayName;
            }
        }

        if (this.authProvider.getAuthType() == LoginType.FACEBOOK) {
            FacebookUserInfo facebookInfo = new FacebookUserInfo();
            facebookInfo.facebookId = GameMain.nullSafeString(info.get(UserInfoField.ID));
            facebookInfo.firstName = GameMain.nullSafeString(info.get(UserInfoField.FIRSTNAME));
            facebookInfo.hometown = GameMain.nullSafeString(info.get(UserInfoField.HOMETOWN));
            facebookInfo.location = GameMain.nullSafeString(info.get(UserInfoField.LOCATION));
            facebookInfo.locale = GameMain.nullSafeString(info.get(UserInfoField.LOCALE));
            facebookInfo.lastName = GameMain.nullSafeString(info.get(UserInfoField.LASTNAME));
            facebookInfo.gender = GameMain.nullSafeString(info.get(UserInfoField.GENDER));

            // Each numeric field is parsed on its own, so one bad value does not stop the others;
            // a NumberFormatException leaves only that field at its default.
            try {
                facebookInfo.timezone = Double.valueOf(info.get(UserInfoField.TIMEZONE));
            } catch (NumberFormatException ignored) {
                ;
            }

            try {
                facebookInfo.minAge = Integer.valueOf(info.get(UserInfoField.MINAGE));
            } catch (NumberFormatException ignored) {
                ;
            }

            try {
                facebookInfo.maxAge = Integer.valueOf(info.get(UserInfoField.MAXAGE));
            } catch (NumberFormatException ignored) {
                ;
            }

            facebookInfo.userId = this.playerId;
            this.game.network.send(facebookInfo);
            if (this.playerId == this.game.playerState.getUserId()) {
                // The raw ID is parsed here, not the null-safe copy, so a missing or non-numeric
                // ID fails and is logged, and the profile keeps its previous Facebook ID and name.
                try {
                    this.game.playerState.setFacebookId(Long.parseLong(info.get(UserInfoField.ID)));
                    // Read back from playerState so the profile holds exactly the parsed long that
                    // was stored.
                    this.game.socialProfile.facebookID = this.game.playerState.getFacebookId();
                    // Joins first and last name with one space, e.g. first A and last B give A B.
                    this.game.socialProfile.facebookName = facebookInfo.firstName + " " + facebookInfo.lastName;
                } catch (Exception e) {
                    Gdx.app.error(GameMain.logTag, "problem setting facebook ID", e);
                }
            }
        }

        if (this.authProvider.getAuthType() == LoginType.GOOGLE_PLUS) {
            GooglePlusUserInfo googlePlusInfo = new GooglePlusUserInfo();
            googlePlusInfo.googlePlusId = GameMain.nullSafeString(info.get(UserInfoField.ID));
            googlePlusInfo.firstName = GameMain.nullSafeString(info.get(UserInfoField.FIRSTNAME));
            googlePlusInfo.hometown = GameMain.nullSafeString(info.get(UserInfoField.HOMETOWN));
            googlePlusInfo.location = GameMain.nullSafeString(info.get(UserInfoField.LOCATION));
            googlePlusInfo.locale = GameMain.nullSafeString(info.get(UserInfoField.LOCALE));
            googlePlusInfo.lastName = GameMain.nullSafeString(info.get(UserInfoField.LASTNAME));
            googlePlusInfo.gender = GameMain.nullSafeString(info.get(UserInfoField.GENDER));

            try {
                googlePlusInfo.minAge = Integer.valueOf(info.get(UserInfoField.MINAGE));
            } catch (NumberFormatException ignored) {
                ;
            }

            try {
                googlePlusInfo.maxAge = Integer.valueOf(info.get(UserInfoField.MAXAGE));
            } catch (NumberFormatException ignored) {
                ;
            }

            // Unlike the Facebook block, the profile name stored for Google+ comes from
            // DISPLAY_NAME rather than from first and last name.
            googlePlusInfo.displayName = GameMain.nullSafeString(info.get(UserInfoField.DISPLAY_NAME));
            googlePlusInfo.birthday = GameMain.nullSafeString(info.get(UserInfoField.BIRTHDAY));
            googlePlusInfo.nickname = GameMain.nullSafeString(info.get(UserInfoField.NICKNAME));
            googlePlusInfo.userId = this.playerId;
            this.game.network.send(googlePlusInfo);
            if (this.playerId == this.game.playerState.getUserId()) {
                this.game.socialProfile.googlePlusID = googlePlusInfo.googlePlusId;
                this.game.socialProfile.googlePlusName = googlePlusInfo.displayName;
            }
        }

        if (this.authProvider.getAuthType() == LoginType.GOOGLE_SIGN_IN) {
            GoogleSignInUserInfo googleSignInInfo = new GoogleSignInUserInfo();
            googleSignInInfo.googleSignInId = GameMain.nullSafeString(info.get(UserInfoField.ID));
            googleSignInInfo.displayName = GameMain.nullSafeString(info.get(UserInfoField.DISPLAY_NAME));
            googleSignInInfo.userId = this.playerId;
            this.game.network.send(googleSignInInfo);
            if (this.playerId == this.game.playerState.getUserId()) {
                this.game.socialProfile.googleSignInID = googleSignInInfo.googleSignInId;
                this.game.socialProfile.googleSignInName = googleSignInInfo.displayName;
            }
        }

        if (this.authProvider.getAuthType() == LoginType.GAME_CIRCLE) {
            GameCircleUserInfo gameCircleInfo = new GameCircleUserInfo();
            gameCircleInfo.gameCircleID = GameMain.nullSafeString(info.get(UserInfoField.ID));
            gameCircleInfo.displayName = GameMain.nullSafeString(info.get(UserInfoField.DISPLAY_NAME));
            gameCircleInfo.userID = this.playerId;
            this.game.network.send(gameCircleInfo);
            if (this.playerId == this.game.playerState.getUserId()) {
                this.game.socialProfile.gameCircleID = gameCircleInfo.gameCircleID;
                this.game.socialProfile.gameCircleName = gameCircleInfo.displayName;
            }
        }

        // postRunnable hands the callback to the libGDX application thread, where it runs before
        // the next frame rather than inside this call.
        if (this.callback != null) {
            Gdx.app.postRunnable(this.callback);
        }
    }
}
