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
    private List<CustomField> customFields;
    private Long ticketFormId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setCustomFields(List<CustomField> customFields) {
        this.customFields = customFields;
    }

    public void setTicketFormId(Long ticketFormId) {
        this.ticketFormId = ticketFormId;
    }
}
