// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.network.impl;

import android.content.Context;

import com.zendesk.logger.Logger;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.model.settings.SafeMobileSettings;
import com.zendesk.sdk.network.SdkOptions;
import com.zendesk.sdk.storage.StorageInjector;
import com.zendesk.sdk.storage.StorageStore;
import com.zendesk.util.StringUtils;

import java.util.UUID;

/**
 * The client's entry point: init() with the support desk's URL (a setting) and the app's ids,
 * setIdentity() for the end user, then provider() for the help centre and requests. Until init,
 * every provider answers that the client is not initialised.
 */
public enum ZendeskConfig {
    INSTANCE;

    private static final String LOG_TAG = "ZendeskConfig";

    private ApplicationScope scope;
    private ProviderStore providerStore = new DefaultProviderStore();
    private StorageStore storageStore;

    public void init(Context context, String url, String appId, String oauthClientId) {
        if (context == null || StringUtils.isEmpty(url) || StringUtils.isEmpty(appId)) {
            Logger.e(LOG_TAG, "Invalid configuration provided");
            return;
        }
        String base = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        scope = new ProviderFactory(context.getApplicationContext(), base, appId, oauthClientId).build();
        storageStore = StorageInjector.injectStorageStore(scope);
        if (storageStore.identityStorage().getIdentity() == null) {
            storageStore.identityStorage().storeIdentity(new AnonymousIdentity(null, null, UUID.randomUUID().toString()));
        }
        rebuildProviders();
    }

    private void rebuildProviders() {
        RequestProvider provider = ProviderFactory.createRequestProvider(scope);
        providerStore = provider.providerStore;
        storageStore = provider.storageStore;
    }

    public boolean isInitialized() {
        return scope != null;
    }

    /** Sets the end user; a different identity drops the stored token and settings. */
    public void setIdentity(Identity identity) {
        if (!isInitialized() || identity == null) {
            return;
        }
        storageStore.identityStorage().storeIdentity(identity);
        storageStore.sdkSettingsStorage().deleteStoredSettings();
        rebuildProviders();
    }

    public String getZendeskUrl() {
        return scope == null ? null : scope.getUrl();
    }

    public SdkOptions getSdkOptions() {
        return scope == null ? new DefaultSdkOptions() : scope.getSdkOptions();
    }

    public SafeMobileSettings getMobileSettings() {
        return storageStore == null ? new SafeMobileSettings(null) : storageStore.sdkSettingsStorage().getStoredSettings();
    }

    public ProviderStore provider() {
        return providerStore;
    }

    public StorageStore storage() {
        return storageStore;
    }
}
