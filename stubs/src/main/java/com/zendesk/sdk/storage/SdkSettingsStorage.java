// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.storage;

import com.zendesk.sdk.model.settings.SafeMobileSettings;

import java.util.concurrent.TimeUnit;

/**
 * Keeps the last downloaded settings and when they were stored.
 */
public interface SdkSettingsStorage {
    boolean hasStoredSdkSettings();

    boolean areSettingsUpToDate(long duration, TimeUnit timeUnit);

    SafeMobileSettings getStoredSettings();

    void setStoredSettings(SafeMobileSettings settings);

    void deleteStoredSettings();
}
