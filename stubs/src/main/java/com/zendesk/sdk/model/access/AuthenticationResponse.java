// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.model.access;

/**
 * The answer to a token request: the token under "authentication".
 */
public class AuthenticationResponse {
    private AccessToken authentication;

    public AccessToken getAuthentication() {
        return authentication;
    }
}
