// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.model.push;

/**
 * The answer to a device registration.
 */
public class PushRegistrationResponseWrapper {
    private PushRegistrationResponse registrationResponse;

    public String getIdentifier() {
        return registrationResponse == null ? null : registrationResponse.identifier;
    }

    static class PushRegistrationResponse {
        String identifier;
    }
}
