/*
 * Connects the game's social-service interface to Facebook on Android: sign-in and sign-out, token
 * checks, profile lookup and opening the Facebook home page. Sign-in and user-info requests each
 * wait as one pending callback, cleared once it fires; login results only arrive if the hosting
 * Activity forwards them to onActivityResult. A profile lookup runs only with a valid token, turns
 * the Graph reply into a map of strings with defaults for absent fields, and caches the Facebook
 * ID for getCachedID.
 */
package com.prirevik.voxelgo.android.social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import tasks.StartableTask;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.prirevik.voxelgo.social.SocialService;
import com.prirevik.voxelgo.social.SignInCallback;
import com.prirevik.voxelgo.social.UserInfoCallback;
import com.prirevik.voxelgo.social.UserInfoField;
import com.prirevik.voxelgo.game.data.misc.SupportLinks;
import com.prirevik.voxelgo.game.data.misc.SupportLinkKey;
import com.prirevik.voxelgo.network.messages.LoginType;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.acra.ACRA;
import org.apache.commons.lang.NotImplementedException;
import org.json.JSONObject;

/**
 * Facebook integration for Android.
 */
public class AndroidFacebookNetwork implements SocialService {

    private static final String TAG = "AndroidFacebook";

    /**
     * Preferences key under which userLookup stores the Facebook ID and getCachedID reads it back,
     * both in the "voxelgoPrefs" store.
     */
    private static final String USER_ID_KEY = "facebookUserID";

    private Activity activity;
    /**
     * Receives login results forwarded by onActivityResult and passes them to the FacebookCallback
     * registered in the constructor.
     */
    private CallbackManager callbackManager;

    /**
     * Pending one-shot listener for a login started by signIn; each login outcome calls it once
     * and then sets it to null, so a later result without a new signIn is ignored.
     */
    SignInCallback signInCallback;
    /**
     * Pending one-shot listener for profile data; it stays set while signed out so init can run
     * the lookup later, and userLookup clears it after delivering the map or after an error reply.
     */
    UserInfoCallback userInfoCallback;

    public AndroidFacebookNetwork(Activity activity) {
        this.activity = activity;

        // Create a CallbackManager to receive the login results
        callbackManager = CallbackManager.Factory.create();

        // initialize Facebook's SDK
        FacebookSdk.sdkInitialize(activity);

        // register callbacks to deal with users authenticating
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult> () {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Success only reports true; it starts no profile lookup, so callers wanting user
                // info still call requestUserInfo.
                if (signInCallback != null) {
                    signInCallback.onSignIn(true);
                    signInCallback = null;
                }
            }

            @Override
            public void onCancel() {
                // Cancellation and errors both report false, so the flag cannot tell them apart;
                // errors are also logged.
                if (signInCallback != null) {
                    signInCallback.onSignIn(false);
                    signInCallback = null;
                }
            }

            @Override
            public void onError(FacebookException e) {
                Gdx.app.error(TAG, "Facebook login error", e);
                if (signInCallback != null) {
                    signInCallback.onSignIn(false);
                    signInCallback = null;
                }
            }
        });
    }

    @Override
    public boolean isSignedIn() {
        AccessToken at = AccessToken.getCurrentAccessToken();
        // A token that exists but has expired counts as signed out, so signIn will start a new
        // login.
        return (at != null && !at.isExpired());
    }

    /**
     * Completes a requestUserInfo call that was stored while signed out; when not signed in it
     * does nothing and the pending callback stays in place.
     */
    public void init() {
        // If we've already signed in and have a callback that requires it,
        // run the callback.
        if (isSignedIn()) {
            if (userInfoCallback != null) {
                requestUserInfo(userInfoCallback);
            }
        }
    }

    @Override
    public void signIn(SignInCallback callback) {
        // With a valid token the callback is answered at once and never stored.
        if (isSignedIn()) {
            callback.onSignIn(true);
        } else {
            // Stored before the login starts because the result arrives later through the
            // registered FacebookCallback; a second signIn before then replaces this callback,
            // which never hears back.
            this.signInCallback = callback;

            List<String> ppermissionNeeds = new ArrayList<String>();
            ppermissionNeeds.add("public_profile");

            LoginManager.getInstance().logInWithReadPermissions(activity, ppermissionNeeds);
        }
    }

    @Override
    public void signOut(com.prirevik.voxelgo.go_ui.Callback callback) {
        // Clears the SDK login state so isSignedIn returns false afterwards; pending listeners are
        // left as they are, and the callback may be null.
        LoginManager.getInstance().logOut();
        if (callback != null) {
            callback.execute();
        }
    }

    @SuppressWarnings("deprecation")
    public void showAchievements() {
        // Throws every time, like achievementUpdate; the leaderboard methods below instead do
        // nothing.
        throw new UnsupportedOperationException("facebook doesn't support achievements");
    }

    @Override
    public void achievementUpdate(int achievementResId, String achievementName) {
        throw new UnsupportedOperationException("facebook doesn't support achievements");
    }

    @Override
    public void showLeaderboard() {

    }

    @Override
    public void reportTotalHeroPowerToLeaderboard(int totalHeroPower) {

    }
    
    public List<String> getFriendIDs(){
    	throw new NotImplementedException();
    }

    public void getProfileDrawable(String userID, StartableTask callback) {
    	throw new NotImplementedException();
    }

    public void showFriends() {
        throw new NotImplementedException();
    }

    @Override
    public void showHomePage() {
        
        
        try {
            // getPackageInfo throws when the Facebook app package is not installed, which skips to
            // the outer catch; otherwise the link is opened with ACTION_VIEW and the system picks
            // the handler.
            activity.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(SupportLinks.getLink(SupportLinkKey.FACEBOOK_HOMEPAGE_URL)));
            
            try
            {
                activity.startActivity(intent);
            }
            catch (android.content.ActivityNotFoundException anfe)
            {
                //trying again
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(SupportLinks.getLink(SupportLinkKey.FACEBOOK_HOMEPAGE_URL)));
                // The retry builds the same link; if it throws again, the outer catch starts the
                // intent once more.
                activity.startActivity(intent);
            }
            
        } catch (Exception e) { // no Facebook app, revert to browser
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(SupportLinks.getLink(SupportLinkKey.FACEBOOK_HOMEPAGE_URL)));
            activity.startActivity(intent);
        }
        
        
        
    }

    public void inviteFriends(String message) {
    	throw new NotImplementedException();
    }
    
    @Override
    @SuppressWarnings("deprecation")
    public void requestUserInfo(UserInfoCallback callback) {
        // Stored even when signed out so init can deliver it later; a second call before delivery
        // replaces the first.
        this.userInfoCallback = callback;
        if (isSignedIn()) {
            userLookup();
        }
    }

    
    public String getFriendDisplayName(String facebookID) {
        throw new NotImplementedException();
    }
    
    @Override
    public void clearListeners() {
        signInCallback = null;
        userInfoCallback = null;
    }
    
    /**
     * Callback for passing facebook activity results back to facebook
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Must be called from the hosting Activity's onActivityResult; without it the login
        // callbacks never run and signInCallback stays pending.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
    
    private void userLookup() {
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject user, GraphResponse response) {
                        // we have to do this null check because if Facebook returns an error, the user will be null
                        if (user == null) {
                            // On an error reply the error's string form is reported silently and
                            // the pending callback is dropped without being called, so the caller
                            // receives nothing.
                            ACRA.getErrorReporter().handleSilentException(new Throwable("" + response.getError()));
                            userInfoCallback = null;
                        } else {
                            
                            // Defaults used when a field is absent: empty strings, 0 for both ages
                            // and 100 for timezone.
                            String ID = "";
                            String firstName = "";
                            String lastName = "";
                            String gender = "";
                            double timezone = 100;
                            String hometown = "";
                            String location = "";
                            String locale = "";
                            int minAge = 0;
                            int maxAge = 0;
                            
                            
                            
                            
                            try {
                                ID = user.optString("id", "");
                                firstName = user.optString("first_name", "");
                                lastName = user.optString("last_name", "");
                                gender = user.optString("gender", "");
                                locale = user.optString("locale", "");
                                // When timezone is absent the map ends up holding "100.0", the
                                // Double.toString of the default.
                                timezone = user.optDouble("timezone", 100);
                                
                                JSONObject ageRangeJSON = user.optJSONObject("age_range");
                                // age_range may carry only one bound; for example {"min":21}
                                // yields MINAGE "21" and MAXAGE "0".
                                if (ageRangeJSON != null) { // user might not have a declared age.
                                    minAge = ageRangeJSON.optInt("min", 0);
                                    maxAge = ageRangeJSON.optInt("max", 0);
                                }

                                
                                // hometown and location are objects; only their name is kept.
                                JSONObject hometownJSON = user.optJSONObject("hometown");
                                if (hometownJSON != null) {
                                    hometown = hometownJSON.optString("name", "");
                                }
                                JSONObject locationJSON = user.optJSONObject("location");
                                if (locationJSON != null) {
                                    location = locationJSON.optString("name", "");
                                }
                                
                            } catch (Exception e) {
                                // Any exception here is reported, fields not yet read keep their
                                // defaults, and the map is still built and delivered.
                                ACRA.getErrorReporter().handleSilentException(e);
                            }
                            
                            // Every value becomes a string, so numbers reach the callback as text:
                            // a timezone of 2 arrives as "2.0", ages as plain integers.
                            Map<UserInfoField, String> userInfo = new EnumMap<UserInfoField, String>(UserInfoField.class);
                            userInfo.put(UserInfoField.ID, ID);
                            userInfo.put(UserInfoField.FIRSTNAME, firstName);
                            userInfo.put(UserInfoField.TIMEZONE, Double.toString(timezone));
                            userInfo.put(UserInfoField.HOMETOWN, hometown);
                            userInfo.put(UserInfoField.LOCATION, location);
                            userInfo.put(UserInfoField.LOCALE, locale);
                            userInfo.put(UserInfoField.LASTNAME, lastName);
                            userInfo.put(UserInfoField.GENDER, gender);
                            userInfo.put(UserInfoField.MINAGE, Integer.toString(minAge));
                            userInfo.put(UserInfoField.MAXAGE, Integer.toString(maxAge));
                            

                            // cache the user's Facebook ID
                            if (Gdx.app != null)
                            {
                                // Cached before the callback runs, so getCachedID already sees the
                                // new ID inside onUserInfo; an empty ID still overwrites an older
                                // cached one.
                                Preferences prefs = Gdx.app.getPreferences("voxelgoPrefs");
                                prefs.putString(USER_ID_KEY, ID);
                                prefs.flush();
                            }
                            if (userInfoCallback != null) {
                                userInfoCallback.onUserInfo(userInfo);
                                userInfoCallback = null;
                            }
                        }
                    }
                });
        Bundle parameters = request.getParameters();
        // Joined with commas into the fields parameter as
        // "id,first_name,timezone,hometown,location,locale,last_name,gender,age_range"; a field
        // left out here comes back absent and takes its default above.
        String[] dataRequested = new String[] { "id", "first_name", "timezone", "hometown", "location" ,"locale", "last_name", "gender", "age_range" };
        parameters.putString("fields", TextUtils.join(",",dataRequested));
        request.setParameters(parameters);
        request.executeAsync();
    }
    
    @Override
    public LoginType getAuthType(){
    	return LoginType.FACEBOOK;
    }
    
    @Override
    public String getCachedID(){
    	// Reads what userLookup last stored, or libGDX's default for a missing key before any
    	// lookup; unlike userLookup it does not check Gdx.app for null.
    	Preferences prefs = Gdx.app.getPreferences("voxelgoPrefs");
		String cachedFacebookID = prefs.getString(USER_ID_KEY);
		return cachedFacebookID;
    }
}
