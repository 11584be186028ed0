// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.access.AccessToken;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.access.JwtIdentity;
import com.zendesk.sdk.network.AccessProvider;
import com.zendesk.sdk.storage.IdentityStorage;
import com.zendesk.service.ZendeskCallback;

/**
 * Obtains a token for the identity and stores it, so later calls reuse it.
 */
final class AccessTokenStore implements AccessProvider {
    final IdentityStorage identityStorage;
    private final AccessServiceWrapper accessService;

    AccessTokenStore(IdentityStorage identityStorage, AccessServiceWrapper accessService) {
        this.identityStorage = identityStorage;
        this.accessService = accessService;
    }

    @Override
    public void getAndStoreAuthTokenViaJwt(JwtIdentity identity, ZendeskCallback<AccessToken> callback) {
        accessService.getAuthToken(identity, new StoreTokenCallback(this, callback, callback));
    }

    @Override
    public void getAndStoreAuthTokenViaAnonymous(AnonymousIdentity identity, ZendeskCallback<AccessToken> callback) {
        accessService.getAnonymousAuthToken(identity, new StoreTokenRetryCallback(this, callback, callback));
    }
}
