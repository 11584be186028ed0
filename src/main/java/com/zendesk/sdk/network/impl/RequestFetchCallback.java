/*
 * Fetches a single request by id once SDK configuration has loaded, but only if the loaded
 * settings enable conversations; otherwise the callback is told they are disabled. The service's
 * RequestResponse goes to RequestResponseCallback, which unwraps the Request and delivers it
 * through this object's callback field.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.sdk.model.request.Request;
import com.zendesk.service.ZendeskCallback;

final class RequestFetchCallback extends DelegatingCallback<SdkConfiguration> {

    /**
     * Package-visible so that RequestResponseCallback can reach the caller's callback through its
     * parent reference.
     */
    final ZendeskCallback<Request> callback;
    private DefaultBaseProvider provider;
    private String requestId;

    RequestFetchCallback(DefaultBaseProvider provider, ZendeskCallback delegate, String requestId, ZendeskCallback<Request> callback) {
        super(delegate);
        this.provider = provider;
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(SdkConfiguration result) {
        if (DefaultBaseProvider.areConversationsEnabled(result.getMobileSettings())) {
            provider.requestServiceWrapper.getRequest(result.getBearerAuthorizationHeader(), requestId, new RequestResponseCallback(this, callback));
        } else {
            DefaultBaseProvider.notifyConversationsDisabled(callback);
        }
    }
}
