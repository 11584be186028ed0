// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.model.helpcenter;

/**
 * What an article list is sorted by.
 */
public enum SortBy {
    POSITION("position"), TITLE("title"), CREATED_AT("created_at"), UPDATED_AT("updated_at");

    private final String apiValue;

    SortBy(String apiValue) {
        this.apiValue = apiValue;
    }

    public String getApiValue() {
        return apiValue;
    }
}
