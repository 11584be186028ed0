// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.deeplinking;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zendesk.util.StringUtils;

/**
 * Turns a link tapped in an article into an intent: web and mail links open outside the app;
 * anything else is left to the web view.
 */
public class ZendeskDeepLinkingParser {
    public Intent parse(String url, Context context) {
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme) || "mailto".equals(scheme)) {
            return new Intent(Intent.ACTION_VIEW, uri);
        }
        return null;
    }
}
