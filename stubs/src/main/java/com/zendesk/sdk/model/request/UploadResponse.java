// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.model.request;

/**
 * An uploaded attachment: the token a comment names it by.
 */
public class UploadResponse {
}
