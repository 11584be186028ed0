// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.model.request;

/**
 * The answer that carries a request's comments.
 */
public class CommentsResponse {
}
