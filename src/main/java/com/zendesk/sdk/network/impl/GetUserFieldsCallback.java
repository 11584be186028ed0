/*
 * First stage of reading user field definitions: once configureSdk yields an SdkConfiguration,
 * this asks the user service for the fields with its bearer header. GetUserFieldsResponseCallback
 * then hands the list from the UserFieldResponse to the callback kept here.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.sdk.model.request.UserField;
import com.zendesk.service.ZendeskCallback;

import java.util.List;

final class GetUserFieldsCallback extends DelegatingCallback<SdkConfiguration> {

    private UserProviderImpl parent;
    final ZendeskCallback<List<UserField>> callback;

    GetUserFieldsCallback(UserProviderImpl parent, ZendeskCallback delegate, ZendeskCallback<List<UserField>> callback) {
        super(delegate);
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void onSuccess(SdkConfiguration configuration) {
        parent.userServiceWrapper.getUserFields(configuration.getBearerAuthorizationHeader(), new GetUserFieldsResponseCallback(this, callback));
    }

}
