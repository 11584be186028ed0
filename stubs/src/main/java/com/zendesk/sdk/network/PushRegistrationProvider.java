// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.network;

/**
 * Registers the device for the support desk's push messages.
 */
public interface PushRegistrationProvider {
}
