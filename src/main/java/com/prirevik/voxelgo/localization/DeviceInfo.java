package com.prirevik.voxelgo.localization;

import com.prirevik.voxelgo.network.messages.Platform;

/**
 * What the host (the Android or desktop launcher) tells the game about the device it runs on. The
 * getters follow the fields of ClientInfo that they fill.
 */
public interface DeviceInfo {
    /** False until the host has read the device; then getSystemVolume is meaningful. */
    boolean isInitialized();

    int getSystemVolume();

    /** The device's running time in ms, which the game's clock is synchronised against. */
    long getSystemTime();

    /** When this build was made, shown beside the version. */
    String getBuildTime();

    Platform getPlatform();

    int getFullVersion();

    int getsDKVersion();

    String getDeviceID();

    String getUniqueIdentifier();

    String getPhoneName();

    String getPhoneModel();

    String getaPSSID();

    String getaPMacAddress();

    boolean isConnectedToWiFi();

    boolean isConnectedToCell();

    String getCarrierName();

    String getNetworkType();

    String getSystemDescription();

    String getSystemVersion();

    String getImei();

    String getAdvertisingIdentifier();

    boolean limitAdTracking();

    String getReferalData();

    String getRegistrationID();

    String getPackageName();

    int getScreenSize();

    String getSignature();

    String getEmail();
}
