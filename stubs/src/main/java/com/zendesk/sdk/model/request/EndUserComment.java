// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.model.request;

/**
 * A comment the end user adds: its text and the tokens of uploaded attachments.
 */
public class EndUserComment {
}
