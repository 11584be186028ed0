/*
 * Wraps one SharedPreferences file named by the namespace, with every accessor synchronized on the
 * store; the getters without a default fall back to an empty string or false.
 */
package com.pelrarel.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Wraps a SharedPreferences file with synchronized accessors.
 */
public final class SharedPreferencesStore
{
	private SharedPreferences preferences;

	public SharedPreferencesStore(Context context, String preferencesNamespace)
	{
		// Mode 0 is Context.MODE_PRIVATE, so the file is opened private to the app.
		preferences = context.getSharedPreferences(preferencesNamespace, 0);
	}

	public final synchronized void putString(String key, String value) {
		// apply updates the in-memory values at once and writes to disk in the background, without
		// reporting failures.
		preferences.edit().putString(key, value).apply();
	}

	public final synchronized String getString(String key) {
		return getStringOrDefault(key, "");
	}

	public final synchronized String getStringOrDefault(String key, String defaultVal) {
		try {
			return preferences.getString(key, defaultVal);
		} catch(ClassCastException e) { return defaultVal; } // Return default value if types don't match
	}

	public final synchronized boolean getBoolean(String key) {
		return getBooleanOrDefault(key, false);
	}

	public final synchronized boolean getBooleanOrDefault(String key, boolean defaultVal) {
		return preferences.getBoolean(key, defaultVal);
	}

	public final synchronized boolean contains(String key) {
		return preferences.contains(key);
	}

	/**
	 * Removal also goes through apply, so a read right after this call already sees the key gone.
	 */
	public final synchronized void remove(String key) {
		preferences.edit().remove(key).apply();
	}

	public final synchronized Map<String,?> getAll() {
		return preferences.getAll();
	}
}
