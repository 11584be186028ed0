// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.model.helpcenter;

/**
 * The answer to an article list.
 */
public class ArticlesListResponse extends ArticlesResponse {
}
