/*
 * Adapts Google Play Games and Google+ to the game's SocialService interface on Android, covering
 * sign-in, the signed-in user's profile, the list of connected people, achievement unlocks and
 * friends' profile pictures. Callers that wait for sign-in are queued in signInCallbacks under
 * signInLock and are drained by onSignInFailed or onSignInSucceeded; the success path first
 * reloads the friends map. A boolean in the private gPlus-session preferences records the last
 * sign-in outcome, and onStart reads it. onStart, onStop and onActivityResult are public hooks
 * that pass lifecycle events and activity results to gamesHelper. Profile pictures download on
 * their own thread and are turned into textures on the libGDX render thread.
 */
package com.prirevik.voxelgo.android.social;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import tasks.StartableTask;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.People;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;
import com.prirevik.voxelgo.social.SignInCallback;
import com.prirevik.voxelgo.social.SocialService;
import com.prirevik.voxelgo.social.UserInfoCallback;
import com.prirevik.voxelgo.social.UserInfoField;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.network.messages.LoginType;
import com.prirevik.voxelgo.network.messages.StorePlatform;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class AndroidGooglePlusNetwork implements com.google.a.a.a.c_2, SocialService {

    /** request code used when invoking the achievements management UI */
    private final static int VIEW_ACHIEVEMENTS_REQUEST = 8234982;
    /**
     * Private preferences file used by every read and write in this class: the signed-in flag and
     * the last user id.
     */
    private final static String GP_PREFS = "gPlus-session";
    /**
     * Set true in onSignInSucceeded, and false in signOut and in the achievements-result branch of
     * onActivityResult; onStart reads it with a default of false.
     */
    private final static String GP_SIGNED_IN_KEY = "gp-signed-in";
    /**
     * Key for the id that userLookup saves and getCachedID returns.
     */
    private final static String GP_USER = "gpUser";

    /**
     * Keyed by Person id and cleared and refilled on each successful connected-people load; holds
     * frozen copies so entries stay valid after the buffer is closed.
     */
    Map<String, Person> friends = new HashMap<>();
    /**
     * Guards signInCallbacks, which signIn and achievementUpdate add to and the sign-in result
     * handlers drain, possibly from different threads.
     */
    Object signInLock = new Object();
    /**
     * Each queued callback is called once with the next sign-in outcome and then removed;
     * clearListeners drops them without calling them.
     */
    List<SignInCallback> signInCallbacks = new ArrayList<>();
    /**
     * Filled by ProfileDownloader on the render thread and keyed by friend id.
     */
    Map<String, Drawable> cachedDrawables = new HashMap<>();

    private Activity activity;
    private com.google.a.a.a.a_2 gamesHelper;

    /**
     * Single slot, so a newer request replaces an older one; userLookup clears it after
     * delivering.
     */
    private UserInfoCallback userInfoCallback;

    @SuppressWarnings("deprecation")
    public AndroidGooglePlusNetwork(Activity activity) {
        this.activity = activity;

        this.gamesHelper = new com.google.a.a.a.a_2(activity, 2);
        this.gamesHelper.a(this);
    }

    // ####################################
    // ## METHODS FOR USERS OF THE CLASS ##
    // ####################################

    public void init() {
        // no-op because game helper is setup in constructor
    }

    /**
     * The callback is queued before the helper is called, so a result reported during or right
     * after that call still finds it.
     */
    @Override
    public void signIn(SignInCallback callback) {
        synchronized (signInLock) {
            signInCallbacks.add(callback);
        }
        gamesHelper.e();
    }

    /**
     * Clearing the persisted flag makes the next onStart take its false branch; t may be null.
     */
    @Override
    public void signOut(com.prirevik.voxelgo.go_ui.Callback t) {
        gamesHelper.d();
        SharedPreferences.Editor edit = activity.getSharedPreferences(GP_PREFS, Context.MODE_PRIVATE).edit();
        edit.putBoolean(GP_SIGNED_IN_KEY, false);
        edit.apply();
        if (t != null) {
            t.execute();
        }
    }

    @Override
    public boolean isSignedIn() {
        return gamesHelper.b();
    }

    /**
     * The lookup runs on the UI thread and only when already signed in; otherwise the stored
     * callback waits, and onSignInSucceeded runs the lookup because the slot is non-null.
     */
    @Override
    public void requestUserInfo(UserInfoCallback callback) {
        this.userInfoCallback = callback;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isSignedIn()) {
                    userLookup();
                }
            }
        });
    }

    @Override
    public LoginType getAuthType() {
        return LoginType.GOOGLE_PLUS;
    }

    /**
     * The request code lets onActivityResult tell this screen's result apart from results meant
     * for the helper.
     */
    public void showAchievements() {
        Intent intent = Games.Achievements.getAchievementsIntent(gamesHelper.a());
        activity.startActivityForResult(intent, VIEW_ACHIEVEMENTS_REQUEST);
    }

    /**
     * Returns "" rather than null for an unknown id or a person without a display name.
     */
    public String getFriendDisplayName(String id) {
        Person person = friends.get(id);
        if (person != null && person.hasDisplayName()) {
            return person.getDisplayName();
        }
        return "";
    }

    /**
     * Returns a new list, so callers can change it without touching friends; the order follows
     * HashMap iteration, not load order.
     */
    public List<String> getFriendIDs() {
        List<String> ids = new ArrayList<>();
        for (String s : friends.keySet()) {
            ids.add(s);
        }
        return ids;
    }

    /**
     * A null callback returns before any work is done.
     */
    public void getProfileDrawable(String id, @SuppressWarnings("rawtypes") StartableTask callback) {
        if (callback == null) {
            return;
        }
        if (cachedDrawables.containsKey(id)) {
            cachedDrawables.get(id);
            return;
        }

        // A download starts only for a known friend whose image has a URL; for any other id
        // nothing happens and the callback is not invoked.
        Person person = friends.get(id);
        if (person != null && person.hasImage() && person.getImage().hasUrl()) {
            ProfileDownloader downloader = new ProfileDownloader(this, id, person.getImage().getUrl(), callback);
            // Each call starts a new thread, so two requests for the same id before the first
            // finishes download the picture twice.
            new Thread(downloader).start();
        }
    }

    public void inviteFriends(String contentMessage) {
    }

    public void showFriends() {
        throw new UnsupportedOperationException("google plus doesn't support showing friends");
    }

    @Override
    public void showLeaderboard() {
    }

    @Override
    public void reportTotalHeroPowerToLeaderboard(int power) {
    }

    /**
     * getPackageInfo throws NameNotFoundException when the Google+ app is absent, and the outer
     * catch then opens the page in a browser; the inner catch covers an installed app that lacks
     * the gateway activity.
     */
    @Override
    public void showHomePage() {
        try {
            activity.getPackageManager().getPackageInfo("com.google.android.apps.plus", 0);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setClassName("com.google.android.apps.plus",
                    "com.google.android.apps.plus.phone.UrlGatewayActivity");
            intent.putExtra("customAppUri", "100000000000000000000");
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/100000000000000000000"));
                activity.startActivity(browserIntent);
            }
        } catch (Exception e) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/100000000000000000000"));
            activity.startActivity(browserIntent);
        }
    }

    /**
     * Pending callbacks are discarded without being told any result.
     */
    @Override
    public void clearListeners() {
        synchronized (signInLock) {
            this.signInCallbacks.clear();
        }
        this.userInfoCallback = null;
    }

    /**
     * When signed out, the unlock is deferred until a later sign-in succeeds; a failed sign-in
     * drops it. This method does not start a sign-in itself.
     */
    @Override
    public void achievementUpdate(final int questID, final String achievementID) {
        if (isSignedIn()) {
            achievementUpdateHelper(questID, achievementID);
        } else {
            synchronized (this.signInLock) {
                this.signInCallbacks.add(new SignInCallback() {
                    @Override
                    public void onSignIn(boolean worked) {
                        if (worked) {
                            achievementUpdateHelper(questID, achievementID);
                        }
                    }
                });
            }
        }
    }

    /**
     * Unlocks first, then reports the quest with the GOOGLE platform to ServerRequests only while
     * GameHolder.game is set.
     */
    final void achievementUpdateHelper(int questID, String achievementID) {
        Games.Achievements.unlock(this.gamesHelper.a(), achievementID);

        if (com.prirevik.voxelgo.GameHolder.game != null) {
            ServerRequests.postToRenderThread(questID, StorePlatform.GOOGLE);
        }
    }

    // ###########################################
    // ## METHODS FOR HANDLING GOOGLE CALLBACKS ##
    // ###########################################

    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        // Any other request code is passed to the helper. For the achievements screen, only
        // response code 10001 does anything: it calls the helper, clears the persisted flag and
        // posts an unlink of the current player's Google+ login.
        if (requestCode != VIEW_ACHIEVEMENTS_REQUEST) {
            this.gamesHelper.a(requestCode, responseCode);
        } else {
            if (responseCode == 10001) {
                this.gamesHelper.f();

                SharedPreferences.Editor edit = activity.getSharedPreferences(GP_PREFS, Context.MODE_PRIVATE).edit();
                edit.putBoolean(GP_SIGNED_IN_KEY, false);
                edit.apply();

                // Gdx.app.postRunnable runs the unlink on the libGDX render thread, not the
                // Android UI thread this callback arrives on.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        com.prirevik.voxelgo.GameHolder.game.unlinkSocialLogin(com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId(), LoginType.GOOGLE_PLUS);
                    }
                });
            }
        }
    }

    /**
     * With a fresh install or after a sign-out, the flag reads false and the helper receives
     * b(false) before it receives the activity.
     */
    public void onStart() {
        SharedPreferences session = activity.getSharedPreferences(GP_PREFS, Context.MODE_PRIVATE);
        if (!session.getBoolean(GP_SIGNED_IN_KEY, false)) {
            this.gamesHelper.b(false);
        }
        this.gamesHelper.a(activity);
    }

    public void onStop() {
        this.gamesHelper.c();
    }

    /**
     * Every queued callback is told false and the list is emptied, so a later sign-in does not
     * notify them again.
     */
    @Override
    public void onSignInFailed() {
        synchronized (this.signInLock) {
            for (SignInCallback c : this.signInCallbacks) {
                c.onSignIn(false);
            }
            this.signInCallbacks.clear();
        }
    }

    /**
     * The flag is saved first, the profile is looked up only if someone asked for it, and the
     * queued callbacks are told true only once the friends load has returned.
     */
    @Override
    public void onSignInSucceeded() {
        SharedPreferences.Editor edit = activity.getSharedPreferences(GP_PREFS, Context.MODE_PRIVATE).edit();
        edit.putBoolean(GP_SIGNED_IN_KEY, true);
        edit.apply();

        if (this.userInfoCallback != null) {
            userLookup();
        }

        friendsLookup(new Runnable() {
            @Override
            public void run() {
                synchronized (AndroidGooglePlusNetwork.this.signInLock) {
                    for (SignInCallback c : AndroidGooglePlusNetwork.this.signInCallbacks) {
                        c.onSignIn(true);
                    }
                    AndroidGooglePlusNetwork.this.signInCallbacks.clear();
                }
            }
        });
    }

    /**
     * completeRunnable runs whether or not the load succeeded; after a failure the previous
     * friends map is left as it was.
     */
    private void friendsLookup(final Runnable completeRunnable) {
        PendingResult<People.LoadPeopleResult> peopleResult = Plus.PeopleApi
                .loadConnected(this.gamesHelper.a());
        peopleResult.setResultCallback(new ResultCallback<People.LoadPeopleResult>() {
            @Override
            public void onResult(People.LoadPeopleResult people) {
                Status status = people.getStatus();
                if (status.isSuccess()) {
                    friends.clear();
                    List<String> ids = new ArrayList<>();
                    PersonBuffer personBuffer = people.getPersonBuffer();
                    try {
                        int count = personBuffer.getCount();
                        for (int i = 0; i < count; i++) {
                            // freeze() returns a copy that stays usable after
                            // personBuffer.close().
                            Person person = personBuffer.get(i).freeze();
                            if (person.hasId()) {
                                ids.add(person.getId());
                                friends.put(person.getId(), person);
                            }
                        }
                    } finally {
                        // Closing in finally releases the buffer even if reading a person throws.
                        personBuffer.close();
                    }
                }
                if (completeRunnable != null) {
                    completeRunnable.run();
                }
            }
        });
    }

    /** just does the actual lookup of a user's info, doing the callback if not null */
    final void userLookup() {
        // If there is no current person or it has no id, nothing is delivered and userInfoCallback
        // stays set, so the next successful sign-in tries again.
        Person currentPerson = Plus.PeopleApi.getCurrentPerson(this.gamesHelper.a());
        if (currentPerson != null && currentPerson.hasId()) {
            saveUserID(currentPerson.getId());
            // Missing bounds stay 0. For example, a range with min 21 and no max gives MINAGE "21"
            // and MAXAGE "0".
            int minAge = 0;
            int maxAge = 0;
            if (currentPerson.hasAgeRange()) {
                if (currentPerson.getAgeRange().hasMin()) {
                    minAge = currentPerson.getAgeRange().getMin();
                }
                if (currentPerson.getAgeRange().hasMax()) {
                    maxAge = currentPerson.getAgeRange().getMax();
                }
            }

            String birthday = "";
            if (currentPerson.hasBirthday()) {
                birthday = currentPerson.getBirthday();
            }

            String location = "";
            if (currentPerson.hasCurrentLocation()) {
                location = currentPerson.getCurrentLocation();
            }

            String displayName = "";
            if (currentPerson.hasDisplayName()) {
                displayName = currentPerson.getDisplayName();
            }

            // Gender code 0 maps to "male", 1 to "female" and any other value to "other"; a person
            // with no gender gives "".
            String gender = "";
            if (currentPerson.hasGender()) {
                if (currentPerson.getGender() == 0) {
                    gender = "male";
                } else if (currentPerson.getGender() == 1) {
                    gender = "female";
                } else {
                    gender = "other";
                }
            }

            String locale = "";
            if (currentPerson.hasLanguage()) {
                locale = currentPerson.getLanguage();
            }

            String firstName = "";
            String lastName = "";
            if (currentPerson.hasName()) {
                if (currentPerson.getName().hasGivenName()) {
                    firstName = currentPerson.getName().getGivenName();
                }
                if (currentPerson.getName().hasFamilyName()) {
                    lastName = currentPerson.getName().getFamilyName();
                }
            }

            String nickname = "";
            if (currentPerson.hasNickname()) {
                nickname = currentPerson.getNickname();
            }

            // Only the first places-lived entry is used, and only if it has a value.
            String hometown = "";
            if (currentPerson.hasPlacesLived()) {
                List<Person.PlacesLived> places = currentPerson.getPlacesLived();
                if (!places.isEmpty() && places.get(0).hasValue()) {
                    hometown = places.get(0).getValue();
                }
            }

            // All twelve keys are always present; missing text values are "" and missing ages are
            // "0".
            Map<UserInfoField, String> infoFields = new EnumMap<>(UserInfoField.class);
            infoFields.put(UserInfoField.ID, currentPerson.getId());
            infoFields.put(UserInfoField.DISPLAY_NAME, displayName);
            infoFields.put(UserInfoField.HOMETOWN, hometown);
            infoFields.put(UserInfoField.LOCATION, location);
            infoFields.put(UserInfoField.LOCALE, locale);
            infoFields.put(UserInfoField.LASTNAME, lastName);
            infoFields.put(UserInfoField.GENDER, gender);
            infoFields.put(UserInfoField.MINAGE, Integer.toString(minAge));
            infoFields.put(UserInfoField.MAXAGE, Integer.toString(maxAge));
            infoFields.put(UserInfoField.BIRTHDAY, birthday);
            infoFields.put(UserInfoField.NICKNAME, nickname);
            infoFields.put(UserInfoField.FIRSTNAME, firstName);

            if (this.userInfoCallback != null) {
                this.userInfoCallback.onUserInfo(infoFields);
            }
            // Cleared so that one request gets one delivery and later sign-ins skip the lookup.
            this.userInfoCallback = null;
        }
    }

    private void saveUserID(String id) {
        SharedPreferences.Editor edit = activity.getSharedPreferences(GP_PREFS, Context.MODE_PRIVATE).edit();
        edit.putString(GP_USER, id);
        edit.apply();
    }

    /**
     * Returns null until userLookup has saved an id; signOut does not remove it, so the id
     * outlives sign-out.
     */
    @Override
    public String getCachedID() {
        SharedPreferences session = activity.getSharedPreferences(GP_PREFS, Context.MODE_PRIVATE);
        return session.getString(GP_USER, null);
    }

    /**
     * Downloads one friend's picture off the main thread and caches it under that friend's id as a
     * drawable.
     */
    class ProfileDownloader implements Runnable {
        String id;
        private String url;
        @SuppressWarnings("rawtypes")
        StartableTask callback;

        final AndroidGooglePlusNetwork network;

        public ProfileDownloader(AndroidGooglePlusNetwork network, String id, String url,
                @SuppressWarnings("rawtypes") StartableTask callback) {
            this.network = network;
            this.id = id;
            this.url = url;
            this.callback = callback;
        }

        @Override
        public void run() {
            try {
                final Bitmap bitmap;
                // try-with-resources closes the stream even when decoding fails; decodeStream
                // returns null for data it cannot decode.
                try (InputStream in = (InputStream) new URL(url).getContent()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                if (bitmap == null) {
                    Gdx.app.error("AndroidGooglePlus", "could not decode picture");
                    return;
                }
                // GL calls need the render thread's context, so the upload is posted there rather
                // than done on this download thread.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // The texture is allocated at the bitmap's size, then filled by
                        // texImage2D, and the binding is reset to 0 so later GL code does not find
                        // it bound.
                        Texture tex = new Texture(bitmap.getWidth(), bitmap.getHeight(), Pixmap.Format.RGBA8888);
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tex.getTextureObjectHandle());
                        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                        // The pixels now live in the GL texture, so the bitmap's memory can be
                        // released.
                        bitmap.recycle();
                        TextureRegionDrawable reg = new TextureRegionDrawable(new TextureRegion(tex));
                        network.cachedDrawables.put(id, reg);
                        @SuppressWarnings("rawtypes")
                        StartableTask task = callback;
                        String profileId = id;
                    }
                });
            } catch (MalformedURLException e) {
                // Failures are only logged; the callback is not informed.
                Gdx.app.error("AndroidGooglePlus", "exception while getting picture", e);
            } catch (IOException e) {
                Gdx.app.error("AndroidGooglePlus", "exception while getting picture", e);
            }
        }
    }
}
