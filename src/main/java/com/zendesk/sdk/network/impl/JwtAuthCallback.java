/*
 * Forwards an AccessToken obtained through a JWT identity to the caller's callback when one was
 * given; onError is not overridden, so failures go through the DelegatingCallback base with the
 * delegate passed in.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.access.AccessToken;
import com.zendesk.service.ZendeskCallback;

final class JwtAuthCallback extends DelegatingCallback<AccessToken> {
    private ZendeskCallback<AccessToken> callback;

    JwtAuthCallback(BaseProviderImpl owner, ZendeskCallback<AccessToken> delegate, ZendeskCallback<AccessToken> callback) {
        super(delegate);
        this.callback = callback;
    }

    @Override
    public void onSuccess(AccessToken token) {
        if (callback != null) {
            callback.onSuccess(token);
        }
    }
}
