/*
 * Second stage of reading user fields: takes the list of UserField objects out of the
 * UserFieldResponse and passes it to GetUserFieldsCallback's caller callback, doing nothing on
 * success when that callback is null.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.request.UserFieldResponse;
import com.zendesk.service.ZendeskCallback;

final class GetUserFieldsResponseCallback extends DelegatingCallback<UserFieldResponse> {

    private GetUserFieldsCallback parent;

    GetUserFieldsResponseCallback(GetUserFieldsCallback parent, ZendeskCallback delegate) {
        super(delegate);
        this.parent = parent;
    }

    @Override
    public void onSuccess(UserFieldResponse userFieldResponse) {
        if (parent.callback != null) {
            parent.callback.onSuccess(userFieldResponse.getUserFields());
        }
    }

}
