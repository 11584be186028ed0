// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.model.access;

/**
 * How the app's end users authenticate, as the app's settings say.
 */
public enum AuthenticationType {
    JWT("jwt"), ANONYMOUS("anonymous");

    private final String authenticationType;

    AuthenticationType(String authenticationType) {
        this.authenticationType = authenticationType;
    }

    public String getAuthenticationType() {
        return authenticationType;
    }

    /** The type named in settings, or null for an unknown name. */
    public static AuthenticationType getAuthType(String name) {
        for (AuthenticationType type : values()) {
            if (type.authenticationType.equals(name)) {
                return type;
            }
        }
        return null;
    }
}
