// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.request.User;
import com.zendesk.sdk.model.request.UserField;
import com.zendesk.service.ZendeskCallback;

import java.util.List;
import java.util.Map;

/**
 * The end user's tags and user fields.
 */
public interface UserProvider {
    void addTags(List<String> tags, ZendeskCallback<List<String>> callback);

    void deleteTags(List<String> tags, ZendeskCallback<List<String>> callback);

    void getUserFields(ZendeskCallback<List<UserField>> callback);

    void setUserFields(Map<String, String> userFields, ZendeskCallback<Map<String, String>> callback);

    void getUser(ZendeskCallback<User> callback);
}
