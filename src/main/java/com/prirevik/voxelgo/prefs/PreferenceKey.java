package com.prirevik.voxelgo.prefs;

/** Keys of the values that InstallReceiver stores in the "voxelgoPrefs" preferences, by name. */
public enum PreferenceKey {
    INSTALL_REFERRER,
    REFERRAL_CODE
}
