// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.model.request;

import java.util.List;

/**
 * A request the end user sends: subject, description, tags and custom fields; the id is set once
 * the support desk created it.
 */
public class CreateRequest {
    private String id;
    private String subject;
    private String description;
    private List<String> tags;

    public void setId(String id) {
        this.id = id;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
