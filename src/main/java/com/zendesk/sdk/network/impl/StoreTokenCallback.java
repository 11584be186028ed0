/*
 * Saves a newly received AccessToken in the owner's identity storage, then passes it to the
 * caller's callback if there is one; the token is stored even when no callback was given.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.access.AccessToken;
import com.zendesk.service.ZendeskCallback;

final class StoreTokenCallback extends DelegatingCallback<AccessToken> {
    private ZendeskCallback<AccessToken> callback;
    private AccessTokenStore owner;

    StoreTokenCallback(AccessTokenStore owner, ZendeskCallback<AccessToken> delegate, ZendeskCallback<AccessToken> callback) {
        super(delegate);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(AccessToken token) {

        // Storing first means the token is already saved when the caller's callback runs.
        owner.identityStorage.storeAccessToken(token);

        if (callback != null) {
            callback.onSuccess(token);
        }
    }
}
