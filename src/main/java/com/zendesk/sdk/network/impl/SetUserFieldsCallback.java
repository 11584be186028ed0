/*
 * First stage of setting user fields: once configureSdk yields an SdkConfiguration, this wraps the
 * field map in a UserFieldRequest and sends it with the bearer header.
 * SetUserFieldsResponseCallback then returns the user's field map from the server.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.sdk.model.request.UserFieldRequest;
import com.zendesk.service.ZendeskCallback;

import java.util.Map;

final class SetUserFieldsCallback extends DelegatingCallback<SdkConfiguration> {

    private UserProviderImpl parent;
    private Map<String, String> userFields;
    final ZendeskCallback<Map<String, String>> callback;

    SetUserFieldsCallback(UserProviderImpl parent, ZendeskCallback delegate, Map<String, String> userFields, ZendeskCallback<Map<String, String>> callback) {
        super(delegate);
        this.parent = parent;
        this.userFields = userFields;
        this.callback = callback;
    }

    @Override
    public void onSuccess(SdkConfiguration configuration) {
        // The request is built only when configuration succeeds, so the map is read at that
        // moment, not when setUserFields was called.
        final UserFieldRequest userFieldRequest = new UserFieldRequest(userFields);
        parent.userServiceWrapper.setUserFields(configuration.getBearerAuthorizationHeader(), userFieldRequest, new SetUserFieldsResponseCallback(this, callback));
    }

}
