package com.zendesk.sdk.model.request;

/**
 * A user field the support desk defines.
 */
public class UserField {
    private Long id;
    private String key;
    private String title;
}
