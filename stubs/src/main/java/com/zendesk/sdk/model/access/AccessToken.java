// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.model.access;

/**
 * The token the support desk hands out for an identity.
 */
public class AccessToken {
    private String accessToken;
    private String userId;

    public AccessToken() {
    }

    public AccessToken(String accessToken, String userId) {
        this.accessToken = accessToken;
        this.userId = userId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
