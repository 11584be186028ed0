/*
 * Second stage of fetching the current user: takes the User out of the UserResponse and passes it
 * to GetCurrentUserCallback's caller callback when one was given.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.request.UserResponse;
import com.zendesk.service.ZendeskCallback;

final class GetUserResponseCallback extends DelegatingCallback<UserResponse> {

    private GetCurrentUserCallback parent;

    GetUserResponseCallback(GetCurrentUserCallback parent, ZendeskCallback delegate) {
        super(delegate);
        this.parent = parent;
    }

    @Override
    public void onSuccess(UserResponse userResponse) {
        if (parent.callback != null) {
            parent.callback.onSuccess(userResponse.getUser());
        }
    }

}
