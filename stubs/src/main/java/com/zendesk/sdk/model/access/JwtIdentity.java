// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.model.access;

/**
 * An end user known by a token the game's own server signed.
 */
public class JwtIdentity implements Identity {
}
