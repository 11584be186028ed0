// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.storage;

import com.zendesk.sdk.network.impl.ApplicationScope;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the stores of a client scope: one set per support desk URL and app id.
 */
public final class StorageInjector {
    private static final Map<String, StorageStore> STORES = new HashMap<>();

    private StorageInjector() {
    }

    public static synchronized StorageStore injectStorageStore(ApplicationScope scope) {
        String key = scope.getUrl() + "|" + scope.getAppId();
        StorageStore store = STORES.get(key);
        if (store == null) {
            PreferencesStorage prefs = new PreferencesStorage(scope.getApplicationContext(),
                    "zendesk_" + Integer.toHexString(key.hashCode()));
            store = new StorageStore(prefs, prefs, prefs, new HelpCenterSessionCache());
            STORES.put(key, store);
        }
        return store;
    }

    public static IdentityStorage injectCachedIdentityStorage(ApplicationScope scope) {
        return injectStorageStore(scope).identityStorage();
    }

    public static SdkSettingsStorage injectCachedSdkSettingsStorage(ApplicationScope scope) {
        return injectStorageStore(scope).sdkSettingsStorage();
    }

    public static RequestStorage injectCachedRequestStorage(ApplicationScope scope) {
        return injectStorageStore(scope).requestStorage();
    }

    public static HelpCenterSessionCache injectCachedHelpCenterSessionCache(ApplicationScope scope) {
        return injectStorageStore(scope).helpCenterSessionCache();
    }
}
