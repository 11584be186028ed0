/*
 * First stage of deleting tags: once configureSdk yields an SdkConfiguration, this joins the tags
 * into a CSV string and asks the user service to remove them. DeleteTagsResponseCallback then
 * passes on the resulting tag list.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.service.ZendeskCallback;
import com.zendesk.util.CollectionUtils;
import com.zendesk.util.StringUtils;

import java.util.List;

final class DeleteTagsCallback extends DelegatingCallback<SdkConfiguration> {

    private UserProviderImpl parent;
    private List<String> tags;
    final ZendeskCallback<List<String>> callback;

    DeleteTagsCallback(UserProviderImpl parent, ZendeskCallback delegate, List<String> tags, ZendeskCallback<List<String>> callback) {
        super(delegate);
        this.parent = parent;
        this.tags = tags;
        this.callback = callback;
    }

    @Override
    public void onSuccess(SdkConfiguration configuration) {

        // The tags are sent as one CSV string rather than the UserTagRequest body that
        // AddTagsCallback uses.
        String tagsPath = StringUtils.toCsvString(CollectionUtils.ensureEmpty(tags));

        parent.userServiceWrapper.deleteTags(configuration.getBearerAuthorizationHeader(), tagsPath, new DeleteTagsResponseCallback(this, callback));
    }

}
