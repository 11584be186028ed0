package com.zendesk.sdk.model.request;

import java.util.List;

/**
 * A comment the end user adds: its text and the tokens of uploaded attachments.
 */
public class EndUserComment {
    private String value;
    private List<String> attachments;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }
}
