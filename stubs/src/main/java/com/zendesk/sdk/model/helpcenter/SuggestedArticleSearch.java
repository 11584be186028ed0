// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.model.helpcenter;

import java.util.List;
import java.util.Locale;

/**
 * A search for articles to suggest before a request is sent.
 */
public class SuggestedArticleSearch {
    private String query;
    private Locale locale;
    private List<String> labelNames;
    private Long categoryId;
    private Long sectionId;

    public String getQuery() {
        return query;
    }

    public Locale getLocale() {
        return locale;
    }

    public List<String> getLabelNames() {
        return labelNames;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public Long getSectionId() {
        return sectionId;
    }
}
