/*
 * Implements user operations by first asking the BaseProvider for an SdkConfiguration, then
 * calling the user service with its bearer header. Each method hands configureSdk a first-stage
 * callback that makes the service call through the package-visible userServiceWrapper, and a
 * matching response callback unwraps the result. The caller's callback is passed twice, so the
 * same object serves as the delegate and as the receiver of the result.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.request.User;
import com.zendesk.sdk.model.request.UserField;
import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.sdk.network.UserProvider;
import com.zendesk.service.ZendeskCallback;

import java.util.List;
import java.util.Map;

final class UserProviderImpl implements UserProvider {

    /**
     * Package-visible so the first-stage callbacks can reach it through their parent reference.
     */
    final UserServiceWrapper userServiceWrapper;
    private final BaseProvider baseProvider;

    UserProviderImpl(BaseProvider baseProvider, UserServiceWrapper userServiceWrapper) {
        this.baseProvider = baseProvider;
        this.userServiceWrapper = userServiceWrapper;
    }

    @Override
    public void addTags(final List<String> tags, final ZendeskCallback<List<String>> callback) {
        baseProvider.configureSdk(new AddTagsCallback(this, callback, tags, callback));
    }

    @Override
    public void deleteTags(final List<String> tags, final ZendeskCallback<List<String>> callback) {
        baseProvider.configureSdk(new DeleteTagsCallback(this, callback, tags, callback));
    }

    @Override
    public void getUserFields(final ZendeskCallback<List<UserField>> callback) {
        baseProvider.configureSdk(new GetUserFieldsCallback(this, callback, callback));
    }

    @Override
    public void setUserFields(final Map<String, String> userFields, ZendeskCallback<Map<String, String>> callback) {
        baseProvider.configureSdk(new SetUserFieldsCallback(this, callback, userFields, callback));
    }

    @Override
    public void getUser(final ZendeskCallback<User> callback) {
        baseProvider.configureSdk(new GetCurrentUserCallback(this, callback, callback));
    }

}
