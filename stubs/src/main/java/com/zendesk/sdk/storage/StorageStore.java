// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.storage;

/**
 * The stores of one client scope.
 */
public final class StorageStore {
    private final IdentityStorage identityStorage;
    private final SdkSettingsStorage sdkSettingsStorage;
    private final RequestStorage requestStorage;
    private final HelpCenterSessionCache helpCenterSessionCache;

    public StorageStore(IdentityStorage identityStorage, SdkSettingsStorage sdkSettingsStorage,
                        RequestStorage requestStorage, HelpCenterSessionCache helpCenterSessionCache) {
        this.identityStorage = identityStorage;
        this.sdkSettingsStorage = sdkSettingsStorage;
        this.requestStorage = requestStorage;
        this.helpCenterSessionCache = helpCenterSessionCache;
    }

    public IdentityStorage identityStorage() {
        return identityStorage;
    }

    public SdkSettingsStorage sdkSettingsStorage() {
        return sdkSettingsStorage;
    }

    public RequestStorage requestStorage() {
        return requestStorage;
    }

    public HelpCenterSessionCache helpCenterSessionCache() {
        return helpCenterSessionCache;
    }
}
