// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.model.helpcenter;

/**
 * An article listed flat, under the names of its category and section.
 */
public class FlatArticle {
    private final Category category;
    private final Section section;
    private final Article article;

    public FlatArticle(Category category, Section section, Article article) {
        this.category = category;
        this.section = section;
        this.article = article;
    }
}
