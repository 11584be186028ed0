// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.model.helpcenter;

import java.util.List;

/**
 * The answer to a category list.
 */
public class CategoriesResponse {
    private List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }
}
