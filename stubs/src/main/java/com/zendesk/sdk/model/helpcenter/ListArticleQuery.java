// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.model.helpcenter;

import java.util.List;
import java.util.Locale;

/**
 * What an article list asks for: labels, locale, side-loads, sorting and paging.
 */
public class ListArticleQuery {
    private List<String> labelNames;
    private Locale locale;
    private String include;
    private SortBy sortBy;
    private SortOrder sortOrder;
    private Integer page;
    private Integer resultsPerPage;

    public List<String> getLabelNames() {
        return labelNames;
    }

    public Locale getLocale() {
        return locale;
    }

    public String getInclude() {
        return include;
    }

    public SortBy getSortBy() {
        return sortBy;
    }

    public SortOrder getSortOrder() {
        return sortOrder;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getResultsPerPage() {
        return resultsPerPage;
    }
}
