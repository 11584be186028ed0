package com.zendesk.sdk.model.request;

/**
 * The answer that carries the end user.
 */
public class UserResponse {
    private User user;

    public User getUser() {
        return user;
    }
}
