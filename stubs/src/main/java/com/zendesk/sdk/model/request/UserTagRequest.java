// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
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
