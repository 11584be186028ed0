// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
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
