/*
 * Same steps as StoreTokenCallback: saves the received AccessToken through the owner's identity
 * storage, then forwards it to the caller's callback when present; failures go to the
 * DelegatingCallback base with the given delegate.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.access.AccessToken;
import com.zendesk.service.ZendeskCallback;

final class StoreTokenRetryCallback extends DelegatingCallback<AccessToken> {
    private ZendeskCallback<AccessToken> callback;
    private AccessTokenStore owner;

    StoreTokenRetryCallback(AccessTokenStore owner, ZendeskCallback<AccessToken> delegate, ZendeskCallback<AccessToken> callback) {
        super(delegate);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(AccessToken token) {

        // The token is stored whether or not a callback was supplied.
        owner.identityStorage.storeAccessToken(token);

        if (callback != null) {
            callback.onSuccess(token);
        }
    }
}
