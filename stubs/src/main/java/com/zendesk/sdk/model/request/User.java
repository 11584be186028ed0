// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.model.request;

import java.util.List;
import java.util.Map;

/**
 * The end user as the support desk knows them: tags and user fields.
 */
public class User {
    private List<String> tags;
    private Map<String, String> userFields;

    public List<String> getTags() {
        return tags;
    }

    public Map<String, String> getUserFields() {
        return userFields;
    }
}
