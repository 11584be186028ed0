/*
 * Forwards a Void success result to the owner's userCallback, and does nothing when that callback
 * is null.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.service.ZendeskCallback;

final class ForwardVoidCallback extends DelegatingCallback<Void> {

    private CallbackOwner owner;

    ForwardVoidCallback(CallbackOwner callbackOwner, ZendeskCallback delegate) {
        super(delegate);
        owner = callbackOwner;
    }

    @Override
    public void onSuccess(Void result) {
        if (owner.userCallback != null) {
            owner.userCallback.onSuccess(result);
        }
    }
}
