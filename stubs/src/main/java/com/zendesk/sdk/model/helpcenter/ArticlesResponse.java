// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.model.helpcenter;

import java.util.List;

/**
 * Articles with the sections and categories they side-load.
 */
public class ArticlesResponse {
    List<Article> articles;
    List<Section> sections;
    List<Category> categories;

    public List<Article> getArticles() {
        return articles;
    }

    public List<Section> getSections() {
        return sections;
    }

    public List<Category> getCategories() {
        return categories;
    }
}
