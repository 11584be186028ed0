package com.zendesk.sdk.model.helpcenter;

/**
 * The answer to an article list.
 */
public class ArticlesListResponse extends ArticlesResponse {
}
