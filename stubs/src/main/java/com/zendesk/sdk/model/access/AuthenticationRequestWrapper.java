// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.model.access;

/**
 * The body of a token request: the identity under "user".
 */
public class AuthenticationRequestWrapper {
    private Identity user;

    public void setUser(Identity user) {
        this.user = user;
    }
}
