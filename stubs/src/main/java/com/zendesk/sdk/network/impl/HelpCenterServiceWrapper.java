// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.model.helpcenter.ArticleResponse;
import com.zendesk.sdk.model.helpcenter.ArticlesListResponse;
import com.zendesk.sdk.model.helpcenter.ArticlesSearchResponse;
import com.zendesk.sdk.model.helpcenter.CategoriesResponse;
import com.zendesk.sdk.model.helpcenter.Category;
import com.zendesk.sdk.model.helpcenter.RecordArticleViewRequest;
import com.zendesk.sdk.model.helpcenter.Section;
import com.zendesk.sdk.model.helpcenter.SectionsResponse;
import com.zendesk.sdk.model.request.UserResponse;
import com.zendesk.sdk.network.HelpCenterService;
import com.zendesk.service.RetrofitZendeskCallbackAdapter;
import com.zendesk.service.RetrofitZendeskCallbackAdapter.RequestExtractor;
import com.zendesk.service.ZendeskCallback;

import java.util.List;
import java.util.Locale;

/**
 * Thin layer over HelpCenterService: each method enqueues a call and answers a ZendeskCallback.
 * Locales go into paths as lower-case language tags, e.g. "en-us".
 */
final class HelpCenterServiceWrapper {
    private final HelpCenterService service;

    HelpCenterServiceWrapper(HelpCenterService service) {
        this.service = service;
    }

    static String tag(Locale locale) {
        return locale == null ? null : locale.toLanguageTag().toLowerCase(Locale.US);
    }

    void getCategories(String header, Locale locale, ZendeskCallback<List<Category>> callback) {
        service.getCategories(header, tag(locale)).enqueue(new RetrofitZendeskCallbackAdapter<>(callback,
                new RequestExtractor<CategoriesResponse, List<Category>>() {
                    @Override
                    public List<Category> extract(CategoriesResponse data) {
                        return data.getCategories();
                    }
                }));
    }

    void getSections(String header, Locale locale, Long categoryId, ZendeskCallback<List<Section>> callback) {
        service.getSections(header, tag(locale), categoryId).enqueue(new RetrofitZendeskCallbackAdapter<>(callback,
                new RequestExtractor<SectionsResponse, List<Section>>() {
                    @Override
                    public List<Section> extract(SectionsResponse data) {
                        return data.getSections();
                    }
                }));
    }

    void getArticles(String header, Locale locale, Long sectionId, String include, ZendeskCallback<List<Article>> callback) {
        service.getArticles(header, tag(locale), sectionId, include).enqueue(new RetrofitZendeskCallbackAdapter<>(callback,
                new RequestExtractor<ArticlesListResponse, List<Article>>() {
                    @Override
                    public List<Article> extract(ArticlesListResponse data) {
                        return data.getArticles();
                    }
                }));
    }

    void listArticles(String header, String labels, Locale locale, String include, String sortBy, String sortOrder,
                      Integer page, Integer perPage, ZendeskCallback<ArticlesListResponse> callback) {
        service.listArticles(header, labels, tag(locale), include, sortBy, sortOrder, page, perPage)
                .enqueue(new RetrofitZendeskCallbackAdapter<>(callback));
    }

    void searchArticles(String header, String query, Locale locale, String include, String labels, String categoryId,
                        String sectionId, Integer page, Integer perPage, ZendeskCallback<ArticlesSearchResponse> callback) {
        service.searchArticles(header, query, tag(locale), include, labels, categoryId, sectionId, page, perPage)
                .enqueue(new RetrofitZendeskCallbackAdapter<>(callback));
    }

    void getSuggestedArticles(String header, String query, Locale locale, String labels, Long categoryId, Long sectionId,
                              ZendeskCallback<ArticlesSearchResponse> callback) {
        service.getSuggestedArticles(header, query, tag(locale), labels, categoryId, sectionId)
                .enqueue(new RetrofitZendeskCallbackAdapter<>(callback));
    }

    void getArticle(String header, Long articleId, Locale locale, ZendeskCallback<Article> callback) {
        service.getArticle(header, tag(locale), articleId).enqueue(new RetrofitZendeskCallbackAdapter<>(callback,
                new RequestExtractor<ArticleResponse, Article>() {
                    @Override
                    public Article extract(ArticleResponse data) {
                        return data.getArticle();
                    }
                }));
    }

    void submitRecordArticleView(String header, Long articleId, Locale locale, RecordArticleViewRequest request,
                                 ZendeskCallback<Void> callback) {
        service.submitRecordArticleView(header, articleId, tag(locale), request)
                .enqueue(new RetrofitZendeskCallbackAdapter<>(callback));
    }

    /** Votes the article up. */
    void update(String header, Long articleId, Locale locale, ZendeskCallback<Void> callback) {
        service.upvoteArticle(header, articleId, tag(locale)).enqueue(new RetrofitZendeskCallbackAdapter<>(callback));
    }

    /** Takes back the vote on the article. */
    void delete(String header, Long articleId, Locale locale, ZendeskCallback<Void> callback) {
        service.deleteVote(header, articleId, tag(locale)).enqueue(new RetrofitZendeskCallbackAdapter<>(callback));
    }

    void getUser(String header, Long userId, Locale locale, String kind, ZendeskCallback<UserResponse> callback) {
        service.getUser(header, userId, tag(locale), kind).enqueue(new RetrofitZendeskCallbackAdapter<>(callback));
    }

    void deleteUser(String header, Long userId, Locale locale, String kind, ZendeskCallback<Void> callback) {
        service.deleteUser(header, userId, tag(locale), kind).enqueue(new RetrofitZendeskCallbackAdapter<>(callback));
    }
}
