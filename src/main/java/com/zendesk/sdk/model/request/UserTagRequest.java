package com.zendesk.sdk.model.request;

import java.util.List;

/**
 * The body that adds tags to the end user.
 */
public class UserTagRequest {
    private List<String> tags;

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
