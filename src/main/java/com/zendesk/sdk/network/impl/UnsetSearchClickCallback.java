/*
 * After an article view is recorded, clears the unique search-result click flag in storage, then
 * passes the Void result to the owner's userCallback if one is set.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.service.ZendeskCallback;

final class UnsetSearchClickCallback extends DelegatingCallback<Void> {
    private RecordArticleViewCallback owner;

    UnsetSearchClickCallback(RecordArticleViewCallback sdkCallbackOwner, ZendeskCallback delegate) {
        super(delegate);
        owner = sdkCallbackOwner;
    }

    @Override
    public void onSuccess(Void response) {
        owner.helpCenterProvider.storage.unsetUniqueSearchResultClick();

        if (owner.userCallback != null) {
            owner.userCallback.onSuccess(response);
        }
    }
}
