package com.pelrarel.push;

import android.content.Context;

import com.pelrarel.ma.TuneSettings;
import com.pelrarel.ma.configuration.model.TuneConfigValue;
import com.pelrarel.storage.SharedPreferencesStore;

import java.util.HashSet;
import java.util.concurrent.Executors;

public final class PushNotificationManager
{

	private SharedPreferencesStore prefs;

	public PushNotificationManager(Context context)
	{
		// The app build comes from the TUNE configuration value "appBuild" and is null when that
		// value is absent.
		this(context, getAppBuild());
	}

	private static String getAppBuild() {
		TuneConfigValue appBuild = TuneSettings.getInstance().getConfiguration().getValue("appBuild");
		return appBuild != null ? appBuild.getStringValue() : null;
	}

	private PushNotificationManager(Context context, String appBuild)
	{
		prefs = new SharedPreferencesStore(context, "com.pelrarel.ma.push");
		// Every new manager clears the stored "notificationBuilder" entry in the
		// "com.pelrarel.ma.push" preferences, so no builder from an earlier instance carries over.
		prefs.remove("notificationBuilder");

		Executors.newSingleThreadExecutor();
		new HashSet();
	}
}
