/*
 * First stage of adding tags: once configureSdk yields an SdkConfiguration, this sends the tags to
 * the user service with its bearer header, and AddTagsResponseCallback passes the resulting tag
 * list on. onError is not overridden, so failures are left to the DelegatingCallback base.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.sdk.model.request.UserTagRequest;
import com.zendesk.service.ZendeskCallback;
import com.zendesk.util.CollectionUtils;

import java.util.List;

final class AddTagsCallback extends DelegatingCallback<SdkConfiguration> {

    private UserProviderImpl parent;
    private List<String> tags;
    /**
     * Package-visible so AddTagsResponseCallback can reach the caller's callback through this
     * object.
     */
    final ZendeskCallback<List<String>> callback;

    AddTagsCallback(UserProviderImpl parent, ZendeskCallback delegate, List<String> tags, ZendeskCallback<List<String>> callback) {
        super(delegate);
        this.parent = parent;
        this.tags = tags;
        this.callback = callback;
    }

    @Override
    public void onSuccess(SdkConfiguration configuration) {

        UserTagRequest userTagRequest = new UserTagRequest();
        userTagRequest.setTags(CollectionUtils.ensureEmpty(tags));

        parent.userServiceWrapper.addTags(configuration.getBearerAuthorizationHeader(), userTagRequest, new AddTagsResponseCallback(this, callback));
    }

}
