/*
 * Second stage of adding tags: reduces the server's UserResponse to the user's full tag list and
 * passes it to the callback held by AddTagsCallback, skipping that step when the caller gave no
 * callback.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.request.UserResponse;
import com.zendesk.service.ZendeskCallback;

final class AddTagsResponseCallback extends DelegatingCallback<UserResponse> {

    private AddTagsCallback parent;

    AddTagsResponseCallback(AddTagsCallback parent, ZendeskCallback delegate) {
        super(delegate);
        this.parent = parent;
    }

    @Override
    public void onSuccess(UserResponse userResponse) {
        if (parent.callback != null) {
            parent.callback.onSuccess(userResponse.getUser().getTags());
        }
    }

}
