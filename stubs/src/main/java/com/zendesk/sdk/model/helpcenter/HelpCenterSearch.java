// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.model.helpcenter;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

/**
 * An article search: the query and what narrows it.
 */
public class HelpCenterSearch implements Serializable {
    private String query;
    private Locale locale;
    private List<String> include;
    private List<String> labelNames;
    private String categoryId;
    private String sectionId;
    private Integer page;
    private Integer perPage;

    /** A copy of this search for another query. */
    public HelpCenterSearch withQuery(String query) {
        HelpCenterSearch search = new HelpCenterSearch();
        search.query = query;
        search.locale = locale;
        search.include = include;
        search.labelNames = labelNames;
        search.categoryId = categoryId;
        search.sectionId = sectionId;
        search.page = page;
        search.perPage = perPage;
        return search;
    }

    public String getQuery() {
        return query;
    }

    public Locale getLocale() {
        return locale;
    }

    public List<String> getInclude() {
        return include;
    }

    public List<String> getLabelNames() {
        return labelNames;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPerPage() {
        return perPage;
    }
}
