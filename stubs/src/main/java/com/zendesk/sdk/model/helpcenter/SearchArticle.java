// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.model.helpcenter;

/**
 * An article found by a search or a list, with its section and category.
 */
public class SearchArticle {
    private final Article article;
    private final Section section;
    private final Category category;

    public SearchArticle(Article article, Section section, Category category) {
        this.article = article;
        this.section = section;
        this.category = category;
    }

    public Article getArticle() {
        return article;
    }

    public Section getSection() {
        return section;
    }

    public Category getCategory() {
        return category;
    }
}
