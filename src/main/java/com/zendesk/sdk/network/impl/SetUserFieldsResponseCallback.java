/*
 * Second stage of setting user fields: passes the user's field map as returned in the
 * UserResponse, not the map that was sent, to SetUserFieldsCallback's caller callback if present.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.request.UserResponse;
import com.zendesk.service.ZendeskCallback;

final class SetUserFieldsResponseCallback extends DelegatingCallback<UserResponse> {

    private SetUserFieldsCallback parent;

    SetUserFieldsResponseCallback(SetUserFieldsCallback parent, ZendeskCallback delegate) {
        super(delegate);
        this.parent = parent;
    }

    @Override
    public void onSuccess(UserResponse userResponse) {
        if (parent.callback != null) {
            parent.callback.onSuccess(userResponse.getUser().getUserFields());
        }
    }

}
