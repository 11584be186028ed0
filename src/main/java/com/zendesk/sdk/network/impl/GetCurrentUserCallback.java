/*
 * First stage of fetching the current user: once configureSdk yields an SdkConfiguration, this
 * requests the user with its bearer header, and GetUserResponseCallback unwraps the User. The
 * callback field is package-visible for that second stage.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.sdk.model.request.User;
import com.zendesk.service.ZendeskCallback;

final class GetCurrentUserCallback extends DelegatingCallback<SdkConfiguration> {

    private UserProviderImpl parent;
    final ZendeskCallback<User> callback;

    GetCurrentUserCallback(UserProviderImpl parent, ZendeskCallback delegate, ZendeskCallback<User> callback) {
        super(delegate);
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void onSuccess(SdkConfiguration configuration) {
        parent.userServiceWrapper.getUser(configuration.getBearerAuthorizationHeader(), new GetUserResponseCallback(this, callback));
    }

}
