/*
 * Serves a WebView that shows a help center article. It can fetch pages itself with OkHttp so that
 * the stored access token goes out as the Authorization header. It hands clicked links to a
 * deep-linking parser that may turn them into intents. shouldInterceptRequest falls back to the
 * WebView's default loading in four cases: the API level is below Honeycomb, interception is
 * disabled, the URL is not under the configured Zendesk URL on the same host, or no token is
 * stored. Intents found by the parser are started on the owning activity.
 */
package com.zendesk.sdk.support;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zendesk.logger.Logger;
import com.zendesk.sdk.deeplinking.ZendeskDeepLinkingParser;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.util.StringUtils;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

final class ArticleWebViewClient extends WebViewClient {

    private ZendeskDeepLinkingParser deepLinkingParser;
    private ViewArticleActivity activity;
    private OkHttpClient okHttpClient;
    /**
     * Fixed at construction; when false, every request falls back to the WebView's default
     * loading.
     */
    private boolean interceptEnabled;

    ArticleWebViewClient(
        ViewArticleActivity viewArticleActivity,
        boolean interceptEnabled,
        OkHttpClient okHttpClient,
        ZendeskDeepLinkingParser deepLinkingParser) {

        this.activity = viewArticleActivity;
        this.interceptEnabled = interceptEnabled;
        this.okHttpClient = okHttpClient;
        this.deepLinkingParser = deepLinkingParser;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse response;
        // Each fallback branch returns the superclass result, which by default is null, so the
        // WebView fetches the URL itself without the token.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            Logger.w(ViewArticleActivity.LOG_TAG, "Cannot add request interceptor because we are on API " + Build.VERSION.SDK_INT);
            response = super.shouldInterceptRequest(view, url);
        } else if (!interceptEnabled) {
            Logger.w(ViewArticleActivity.LOG_TAG, "Cannot add request interceptor because sdk options prohibit it. See ZendeskConfig.INSTANCE.getSdkOptions()");
            response = super.shouldInterceptRequest(view, url);
        } else {
            // Only intercept the request if the URL is hosted by Zendesk
            final String zendeskUrl = ZendeskConfig.INSTANCE.getZendeskUrl();
            final String zendeskHost = StringUtils.isEmpty(zendeskUrl) ? null : Uri.parse(zendeskUrl).getHost();
            if (StringUtils.isEmpty(zendeskUrl) || !url.startsWith(zendeskUrl)
                    || zendeskHost == null || !zendeskHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
                Logger.w(ViewArticleActivity.LOG_TAG, "Will not intercept request because the url is not hosted by Zendesk" + url);
                response = super.shouldInterceptRequest(view, url);
            } else {
                // The stored value is used unchanged as the whole Authorization header value.
                final String bearerToken = ZendeskConfig.INSTANCE.storage().identityStorage().getStoredAccessTokenAsBearerToken();
                if (StringUtils.isEmpty(bearerToken)) {
                    Logger.w(ViewArticleActivity.LOG_TAG, "We will not intercept the request there is no authentication present");
                    response = super.shouldInterceptRequest(view, url);
                } else {
                    String contentType = null;
                    String characterEncoding = null;
                    // These stay null unless a successful response with a body arrives. The
                    // WebResourceResponse below is built either way, so on any failure the WebView
                    // gets an empty response instead of loading the page itself.
                    InputStream inputStream = null;

                    try {
                        Request request = new Request.Builder()
                            .url(url)
                            .get()
                            .addHeader("Authorization", bearerToken)
                            .build();

                        // execute() blocks the calling thread until the response arrives or an
                        // exception is thrown.
                        Response okResponse = this.okHttpClient.newCall(request).execute();

                        if (okResponse != null
                            && okResponse.isSuccessful()
                            && okResponse.body() != null) {


                            // The body stream is handed to the WebView to read, so it is not
                            // closed here.
                            inputStream = okResponse.body().byteStream();
                            final MediaType mediaType = okResponse.body().contentType();
                            if (mediaType != null) {
                                contentType = null;
                                // Only the type and subtype are kept and the charset goes into the
                                // separate encoding argument. For example, "text/html;
                                // charset=utf-8" gives the MIME type "text/html" and the encoding
                                // "UTF-8".
                                if (StringUtils.hasLength(mediaType.type()) && StringUtils.hasLength(mediaType.subtype())) {
                                    contentType = String.format(Locale.US, "%s/%s", mediaType.type(), mediaType.subtype());
                                }
                                final Charset charset = mediaType.charset();
                                characterEncoding = (charset == null ? null : charset.name());
                            }
                        } else if (okResponse != null && okResponse.body() != null) {
                            okResponse.body().close();
                        }


                    } catch (Exception e) {
                        // Any failure, including network errors from execute(), is only logged, so
                        // the values stay null and the empty response is still returned.
                        Logger.e(ViewArticleActivity.LOG_TAG, "Exception encountered when trying to intercept request", e);
                    }
                    response = new WebResourceResponse(contentType, characterEncoding, inputStream);
                }

            }
        }


        return response;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, final String url) {

        // A null intent means the URL is not a link the app handles itself.
        final Intent intent = deepLinkingParser.parse(url, this.activity);

        boolean overidden = false;

        if (null != intent) {
            try {
                this.activity.startActivity(intent);
                // Returning true tells the WebView that the URL was handled. If no activity can
                // take the intent, false is returned and the WebView loads the URL itself.
                overidden = true;
            } catch (final ActivityNotFoundException e) {
                Logger.w(ViewArticleActivity.LOG_TAG, "Could not open Intent: %s", intent);
            }
        }

        return overidden;
    }
}
