/*
 * Completes request creation. When the service returns the created Request, its id is copied onto
 * the caller's CreateRequest, and in anonymous mode it is also saved to the provider's request
 * storage. The caller then receives its own CreateRequest object, now carrying the id, instead of
 * the server's Request.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.access.AuthenticationType;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.model.request.Request;
import com.zendesk.service.ZendeskCallback;

final class StoreRequestIdCallback extends DelegatingCallback<Request> {

    private DefaultBaseProvider provider;
    private AuthenticationType authType;
    private CreateRequest request;
    private ZendeskCallback<CreateRequest> callback;

    StoreRequestIdCallback(DefaultBaseProvider provider, ZendeskCallback delegate, AuthenticationType authType, CreateRequest request, ZendeskCallback<CreateRequest> callback) {
        super(delegate);
        this.provider = provider;
        this.authType = authType;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Request result) {
        // If successful and in Anonymous mode, save the request ID
        if (authType == AuthenticationType.ANONYMOUS) {
            // Only anonymous authentication stores the id locally; every other authentication type
            // skips this step.
            provider.requestStorage.storeRequestId(result.getId());
        }
        // The id is set for every authentication type, before the callback runs, so the object
        // handed back already has it.
        request.setId(result.getId());
        if (callback != null) {
            callback.onSuccess(request);
        }
    }
}
