/*
 * Adds an end-user comment to a request once SDK configuration has loaded. The loaded mobile
 * settings decide the path: with conversations enabled, the provider submits the comment using the
 * configuration's bearer header; otherwise the caller's callback is told that conversations are
 * disabled. Only onSuccess is overridden here, so any other handling comes from
 * DelegatingCallback.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.sdk.model.request.EndUserComment;
import com.zendesk.service.ZendeskCallback;

final class AddCommentCallback extends DelegatingCallback<SdkConfiguration> {

    private DefaultBaseProvider provider;
    private String requestId;
    private EndUserComment comment;
    private ZendeskCallback callback;

    AddCommentCallback(DefaultBaseProvider provider, ZendeskCallback delegate, String requestId, EndUserComment comment, ZendeskCallback callback) {
        super(delegate);
        this.provider = provider;
        this.requestId = requestId;
        this.comment = comment;
        this.callback = callback;
    }

    @Override
    public void onSuccess(SdkConfiguration result) {
        // The check reads the settings delivered with this configuration result, so when
        // conversations are off no comment submission is started.
        if(DefaultBaseProvider.areConversationsEnabled(result.getMobileSettings())) {
            provider.submitComment(result.getBearerAuthorizationHeader(), requestId, comment, callback);
        } else {
            DefaultBaseProvider.notifyConversationsDisabled(callback);
        }
    }
}
