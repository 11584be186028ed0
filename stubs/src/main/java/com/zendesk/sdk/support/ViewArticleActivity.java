// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zendesk.sdk.R;
import com.zendesk.sdk.deeplinking.ZendeskDeepLinkingParser;
import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.sdk.ui.LoadingState;

import okhttp3.OkHttpClient;

/**
 * One help-centre article: its title and body, in a web view whose links open outside.
 */
public class ViewArticleActivity extends Activity {
    static final String LOG_TAG = "ViewArticleActivity";
    private static final String EXTRA_ARTICLE_ID = "article_id";

    Article mArticle;
    private WebView webView;
    private View progressView;
    private TextView errorView;

    static void startActivity(Context context, Long articleId) {
        Intent intent = new Intent(context, ViewArticleActivity.class);
        intent.putExtra(EXTRA_ARTICLE_ID, articleId.longValue());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_article);
        webView = (WebView) findViewById(R.id.view_article_content);
        progressView = findViewById(R.id.view_article_progress);
        errorView = (TextView) findViewById(R.id.view_article_error);
        webView.setWebViewClient(new ArticleWebViewClient(this,
                ZendeskConfig.INSTANCE.getSdkOptions().overrideResourceLoadingInWebview(),
                new OkHttpClient(), new ZendeskDeepLinkingParser()));
        setLoadingState(LoadingState.LOADING);
        ZendeskConfig.INSTANCE.provider().helpCenterProvider()
                .getArticle(getIntent().getLongExtra(EXTRA_ARTICLE_ID, -1L), new ArticleFetchCallback(this));
    }

    void loadArticleBody() {
        setLoadingState(LoadingState.DISPLAYING);
        setTitle(mArticle.getTitle());
        String html = "<h1>" + android.text.TextUtils.htmlEncode(mArticle.getTitle() == null ? "" : mArticle.getTitle())
                + "</h1>" + (mArticle.getBody() == null ? "" : mArticle.getBody());
        webView.loadDataWithBaseURL(ZendeskConfig.INSTANCE.getZendeskUrl(), html, "text/html", "UTF-8", null);
    }

    void setLoadingState(LoadingState state) {
        progressView.setVisibility(state == LoadingState.LOADING ? View.VISIBLE : View.GONE);
        errorView.setVisibility(state == LoadingState.ERRORED ? View.VISIBLE : View.GONE);
        webView.setVisibility(state == LoadingState.DISPLAYING ? View.VISIBLE : View.GONE);
    }
}
