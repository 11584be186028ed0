// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.model.helpcenter.ArticlesSearchResponse;
import com.zendesk.sdk.model.helpcenter.Category;
import com.zendesk.sdk.model.helpcenter.FlatArticle;
import com.zendesk.sdk.model.helpcenter.HelpCenterSearch;
import com.zendesk.sdk.model.helpcenter.ListArticleQuery;
import com.zendesk.sdk.model.helpcenter.SearchArticle;
import com.zendesk.sdk.model.helpcenter.Section;
import com.zendesk.sdk.model.helpcenter.SuggestedArticleSearch;
import com.zendesk.sdk.model.request.UserResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.List;
import java.util.Locale;

/**
 * The help centre: categories, sections, articles, search, votes and article views.
 */
public interface HelpCenterProvider {
    void getCategories(ZendeskCallback<List<Category>> callback);

    void getSections(Long categoryId, ZendeskCallback<List<Section>> callback);

    void getArticles(Long sectionId, ZendeskCallback<List<Article>> callback);

    void listArticles(ListArticleQuery query, ZendeskCallback<List<SearchArticle>> callback);

    void listArticlesFlat(ListArticleQuery query, ZendeskCallback<List<FlatArticle>> callback);

    void searchArticles(HelpCenterSearch search, ZendeskCallback<List<SearchArticle>> callback);

    void getSuggestedArticles(SuggestedArticleSearch search, ZendeskCallback<ArticlesSearchResponse> callback);

    void getArticle(Long articleId, ZendeskCallback<Article> callback);

    void submitRecordArticleView(Long articleId, Locale locale, ZendeskCallback<Void> callback);

    void upvoteArticle(Long articleId, ZendeskCallback<Void> callback);

    void deleteVote(Long articleId, ZendeskCallback<Void> callback);

    void getUser(Long userId, ZendeskCallback<UserResponse> callback);

    void deleteUser(Long userId, ZendeskCallback<Void> callback);
}
