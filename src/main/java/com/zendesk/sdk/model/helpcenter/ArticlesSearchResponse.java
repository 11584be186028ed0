package com.zendesk.sdk.model.helpcenter;

/**
 * The answer to an article search.
 */
public class ArticlesSearchResponse extends ArticlesResponse {
}
