// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zendesk.sdk.model.access.AccessToken;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.model.access.JwtIdentity;
import com.zendesk.sdk.model.settings.MobileSettings;
import com.zendesk.sdk.model.settings.SafeMobileSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The stores kept in the app's shared preferences, one file per client, values as JSON.
 */
final class PreferencesStorage implements IdentityStorage, SdkSettingsStorage, RequestStorage {
    private static final String IDENTITY = "identity";
    private static final String IDENTITY_TYPE = "identity_type";
    private static final String TOKEN = "access_token";
    private static final String SETTINGS = "settings";
    private static final String SETTINGS_TIME = "settings_time";
    private static final String REQUEST_IDS = "request_ids";
    private static final String COMMENT_COUNT = "comment_count_";

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    PreferencesStorage(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public void storeIdentity(Identity identity) {
        prefs.edit().putString(IDENTITY, gson.toJson(identity))
                .putString(IDENTITY_TYPE, identity instanceof JwtIdentity ? "jwt" : "anonymous")
                .remove(TOKEN).apply();
    }

    @Override
    public Identity getIdentity() {
        String json = prefs.getString(IDENTITY, null);
        if (json == null) {
            return null;
        }
        return "jwt".equals(prefs.getString(IDENTITY_TYPE, ""))
                ? gson.fromJson(json, JwtIdentity.class) : gson.fromJson(json, AnonymousIdentity.class);
    }

    @Override
    public void storeAccessToken(AccessToken accessToken) {
        prefs.edit().putString(TOKEN, gson.toJson(accessToken)).apply();
    }

    @Override
    public AccessToken getStoredAccessToken() {
        String json = prefs.getString(TOKEN, null);
        return json == null ? null : gson.fromJson(json, AccessToken.class);
    }

    @Override
    public String getStoredAccessTokenAsBearerToken() {
        AccessToken token = getStoredAccessToken();
        return token == null ? null : "Bearer " + token.getAccessToken();
    }

    @Override
    public boolean hasStoredSdkSettings() {
        return prefs.contains(SETTINGS);
    }

    @Override
    public boolean areSettingsUpToDate(long duration, TimeUnit timeUnit) {
        long stored = prefs.getLong(SETTINGS_TIME, 0L);
        return System.currentTimeMillis() - stored < timeUnit.toMillis(duration);
    }

    @Override
    public SafeMobileSettings getStoredSettings() {
        String json = prefs.getString(SETTINGS, null);
        return new SafeMobileSettings(json == null ? null : gson.fromJson(json, MobileSettings.class));
    }

    @Override
    public void setStoredSettings(SafeMobileSettings settings) {
        prefs.edit().putString(SETTINGS, gson.toJson(settings.getRawSettings()))
                .putLong(SETTINGS_TIME, System.currentTimeMillis()).apply();
    }

    @Override
    public void deleteStoredSettings() {
        prefs.edit().remove(SETTINGS).remove(SETTINGS_TIME).apply();
    }

    @Override
    public List<String> getStoredRequestIds() {
        String ids = prefs.getString(REQUEST_IDS, "");
        return ids.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(ids.split(",")));
    }

    @Override
    public void storeRequestId(String requestId) {
        List<String> ids = getStoredRequestIds();
        if (!ids.contains(requestId)) {
            ids.add(requestId);
            prefs.edit().putString(REQUEST_IDS, String.join(",", ids)).apply();
        }
    }

    @Override
    public void setCommentCount(String requestId, Integer count) {
        if (requestId != null && count != null) {
            prefs.edit().putInt(COMMENT_COUNT + requestId, count).apply();
        }
    }
}
