package com.zendesk.sdk.model.request;

/**
 * An uploaded attachment: the token a comment names it by.
 */
public class UploadResponse {
    private String token;
}
