// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.model.request;

import java.util.HashMap;
import java.util.Map;

/**
 * The body that sets user fields: the values under "user"."user_fields".
 */
public class UserFieldRequest {
    private final Map<String, Map<String, String>> user = new HashMap<>();

    public UserFieldRequest(Map<String, String> userFields) {
        user.put("user_fields", userFields);
    }
}
