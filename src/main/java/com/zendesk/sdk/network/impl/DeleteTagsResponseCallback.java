/*
 * Second stage of deleting tags: reduces the UserResponse to the tags the user still has after the
 * deletion and passes them to DeleteTagsCallback's caller callback, if one was given.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.request.UserResponse;
import com.zendesk.service.ZendeskCallback;

final class DeleteTagsResponseCallback extends DelegatingCallback<UserResponse> {

    private DeleteTagsCallback parent;

    DeleteTagsResponseCallback(DeleteTagsCallback parent, ZendeskCallback delegate) {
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
