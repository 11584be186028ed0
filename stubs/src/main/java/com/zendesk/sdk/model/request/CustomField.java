// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.model.request;

/**
 * A custom ticket field and its value.
 */
public class CustomField {
}
