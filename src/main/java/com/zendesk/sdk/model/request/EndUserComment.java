package com.zendesk.sdk.model.request;

/**
 * A comment the end user adds: its text and the tokens of uploaded attachments.
 */
public class EndUserComment {
    private String value;

    public void setValue(String value) {
        this.value = value;
    }
}
