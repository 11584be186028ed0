// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.network;

/**
 * The support desk's push registration endpoints.
 */
public interface PushRegistrationService {
}
