package com.zendesk.sdk.model.helpcenter;

/**
 * The answer to an article fetch.
 */
public class ArticleResponse {
    private Article article;

    public Article getArticle() {
        return article;
    }
}
