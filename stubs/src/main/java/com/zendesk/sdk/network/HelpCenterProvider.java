// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.model.helpcenter.Category;
import com.zendesk.sdk.model.helpcenter.HelpCenterSearch;
import com.zendesk.sdk.model.helpcenter.SearchArticle;
import com.zendesk.sdk.model.helpcenter.Section;
import com.zendesk.service.ZendeskCallback;

import java.util.List;

/**
 * The help centre: categories, sections, articles, search, votes and article views.
 */
public interface HelpCenterProvider {
    void getCategories(ZendeskCallback<List<Category>> callback);

    void getSections(Long categoryId, ZendeskCallback<List<Section>> callback);

    void getArticles(Long sectionId, ZendeskCallback<List<Article>> callback);

    void searchArticles(HelpCenterSearch search, ZendeskCallback<List<SearchArticle>> callback);

    void getArticle(Long articleId, ZendeskCallback<Article> callback);
}
