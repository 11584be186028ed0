/*
 * Submits a new request once SDK configuration has loaded. It hands the provider the bearer
 * header, the request and the authentication type from the loaded mobile settings. Unlike the
 * comment and fetch callbacks, it makes no conversations check before submitting.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.service.ZendeskCallback;

final class CreateRequestCallback extends DelegatingCallback<SdkConfiguration> {

    private DefaultBaseProvider provider;
    private CreateRequest request;
    private ZendeskCallback<CreateRequest> callback;

    CreateRequestCallback(DefaultBaseProvider provider, ZendeskCallback delegate, CreateRequest request, ZendeskCallback<CreateRequest> callback) {
        super(delegate);
        this.provider = provider;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(SdkConfiguration result) {
        provider.submitRequest(result.getBearerAuthorizationHeader(), request,
                result.getMobileSettings().getAuthenticationType(), callback);
    }
}
