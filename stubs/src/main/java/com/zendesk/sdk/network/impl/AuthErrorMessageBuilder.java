// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.access.AuthenticationType;
import com.zendesk.sdk.model.access.Identity;

/**
 * Explains why no token could be requested: the identity does not match the authentication type
 * the app's settings name.
 */
final class AuthErrorMessageBuilder {
    private final AuthenticationType authenticationType;
    private final Identity identity;

    AuthErrorMessageBuilder(AuthenticationType authenticationType, Identity identity) {
        this.authenticationType = authenticationType;
        this.identity = identity;
    }

    String build() {
        String type = authenticationType == null ? "no authentication type" : authenticationType.getAuthenticationType();
        String held = identity == null ? "no identity" : identity.getClass().getSimpleName();
        return "The settings name " + type + " but the client holds " + held + ": set a matching identity";
    }
}
