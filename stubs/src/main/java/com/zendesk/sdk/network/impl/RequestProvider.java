// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.storage.StorageStore;

/**
 * What one client scope offers: its providers and its stores.
 */
final class RequestProvider {
    final ProviderStore providerStore;
    final StorageStore storageStore;

    RequestProvider(ProviderStore providerStore, StorageStore storageStore) {
        this.providerStore = providerStore;
        this.storageStore = storageStore;
    }
}
