// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.network.impl;

import com.zendesk.logger.Logger;
import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.model.helpcenter.ArticlesListResponse;
import com.zendesk.sdk.model.helpcenter.ArticlesResponse;
import com.zendesk.sdk.model.helpcenter.ArticlesSearchResponse;
import com.zendesk.sdk.model.helpcenter.Category;
import com.zendesk.sdk.model.helpcenter.FlatArticle;
import com.zendesk.sdk.model.helpcenter.HelpCenterSearch;
import com.zendesk.sdk.model.helpcenter.SearchArticle;
import com.zendesk.sdk.model.helpcenter.Section;
import com.zendesk.sdk.model.settings.SafeMobileSettings;
import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.sdk.network.HelpCenterProvider;
import com.zendesk.sdk.storage.HelpCenterSessionCache;
import com.zendesk.service.ErrorResponseAdapter;
import com.zendesk.service.ZendeskCallback;
import com.zendesk.util.CollectionUtils;
import com.zendesk.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The help centre: each call first resolves the settings and token (BaseProvider), refuses when
 * the help centre is off in the settings, then calls the help-centre service.
 */
final class HelpCenterProviderImpl implements HelpCenterProvider {
    private static final String LOG_TAG = "HelpCenterProvider";

    private final BaseProvider baseProvider;
    final HelpCenterServiceWrapper helpCenterService;
    final HelpCenterSessionCache storage;

    HelpCenterProviderImpl(BaseProvider baseProvider, HelpCenterServiceWrapper helpCenterService, HelpCenterSessionCache storage) {
        this.baseProvider = baseProvider;
        this.helpCenterService = helpCenterService;
        this.storage = storage;
    }

    /**
     * True, after telling the callback, when the settings have the help centre off.
     */
    static boolean settingsCheckFailed(ZendeskCallback callback, SafeMobileSettings settings) {
        if (settings == null || !settings.isHelpCenterEnabled()) {
            Logger.e(LOG_TAG, "Help Center is disabled in your app's settings. Can not continue with the call");
            if (callback != null) {
                callback.onError(new ErrorResponseAdapter("Help Center is disabled in your app's settings"));
            }
            return true;
        }
        return false;
    }

    /** The help centre's locale from the settings, e.g. "en-us", or the device's when none is set. */
    static Locale getLocaleFromSettings(SafeMobileSettings settings) {
        String tag = settings == null ? "" : settings.getHelpCenterLocale();
        return StringUtils.isEmpty(tag) ? Locale.getDefault() : Locale.forLanguageTag(tag);
    }

    private static <K> Map<Long, K> byId(List<K> items, IdOf<K> idOf) {
        Map<Long, K> map = new HashMap<>();
        if (items != null) {
            for (K item : items) {
                map.put(idOf.id(item), item);
            }
        }
        return map;
    }

    private interface IdOf<K> {
        Long id(K item);
    }

    private static List<SearchArticle> toSearchArticles(ArticlesResponse response) {
        List<SearchArticle> result = new ArrayList<>();
        if (response == null || response.getArticles() == null) {
            return result;
        }
        Map<Long, Section> sections = byId(response.getSections(), new IdOf<Section>() {
            @Override
            public Long id(Section item) {
                return item.getId();
            }
        });
        Map<Long, Category> categories = byId(response.getCategories(), new IdOf<Category>() {
            @Override
            public Long id(Category item) {
                return item.getId();
            }
        });
        for (Article article : response.getArticles()) {
            Section section = sections.get(article.getSectionId());
            Category category = section == null ? null : categories.get(section.getCategoryId());
            result.add(new SearchArticle(article, section, category));
        }
        return result;
    }

    static List<SearchArticle> listResponseToSearchArticles(ArticlesListResponse response) {
        return toSearchArticles(response);
    }

    static List<SearchArticle> searchResponseToSearchArticles(ArticlesSearchResponse response) {
        return toSearchArticles(response);
    }

    static List<FlatArticle> listResponseToFlatArticles(ArticlesListResponse response) {
        List<FlatArticle> result = new ArrayList<>();
        for (SearchArticle article : toSearchArticles(response)) {
            result.add(new FlatArticle(article.getCategory(), article.getSection(), article.getArticle()));
        }
        return result;
    }

    @Override
    public void getCategories(final ZendeskCallback<List<Category>> callback) {
        baseProvider.configureSdk(new DelegatingCallback<SdkConfiguration>(callback) {
            @Override
            public void onSuccess(SdkConfiguration result) {
                if (!settingsCheckFailed(callback, result.getMobileSettings())) {
                    helpCenterService.getCategories(result.getBearerAuthorizationHeader(),
                            getLocaleFromSettings(result.getMobileSettings()), callback);
                }
            }
        });
    }

    @Override
    public void getSections(final Long categoryId, final ZendeskCallback<List<Section>> callback) {
        baseProvider.configureSdk(new DelegatingCallback<SdkConfiguration>(callback) {
            @Override
            public void onSuccess(SdkConfiguration result) {
                if (!settingsCheckFailed(callback, result.getMobileSettings())) {
                    helpCenterService.getSections(result.getBearerAuthorizationHeader(),
                            getLocaleFromSettings(result.getMobileSettings()), categoryId, callback);
                }
            }
        });
    }

    @Override
    public void getArticles(final Long sectionId, final ZendeskCallback<List<Article>> callback) {
        baseProvider.configureSdk(new DelegatingCallback<SdkConfiguration>(callback) {
            @Override
            public void onSuccess(SdkConfiguration result) {
                if (!settingsCheckFailed(callback, result.getMobileSettings())) {
                    helpCenterService.getArticles(result.getBearerAuthorizationHeader(),
                            getLocaleFromSettings(result.getMobileSettings()), sectionId, "users", callback);
                }
            }
        });
    }

    @Override
    public void searchArticles(HelpCenterSearch search, ZendeskCallback<List<SearchArticle>> callback) {
        baseProvider.configureSdk(new HelpCenterSearchCallback(this, callback, callback, search));
    }

    @Override
    public void getArticle(Long articleId, ZendeskCallback<Article> callback) {
        baseProvider.configureSdk(new GetArticleCallback(this, callback, callback, articleId));
    }
}
