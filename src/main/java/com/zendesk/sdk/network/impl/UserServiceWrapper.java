/*
 * Sends user requests through the UserService, each with the bearer authorization header from an
 * SdkConfiguration, and delivers the reply through RetrofitZendeskCallbackAdapter. Every method
 * enqueues its call, so it returns at once and the callback fires later. Unlike
 * AccessServiceWrapper, no extractor is given, so the callbacks are typed to the whole response
 * objects, which the response callbacks then unwrap.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.request.UserFieldRequest;
import com.zendesk.sdk.model.request.UserFieldResponse;
import com.zendesk.sdk.model.request.UserResponse;
import com.zendesk.sdk.model.request.UserTagRequest;
import com.zendesk.sdk.network.UserService;
import com.zendesk.service.RetrofitZendeskCallbackAdapter;
import com.zendesk.service.ZendeskCallback;

final class UserServiceWrapper {

    private final UserService userService;

    UserServiceWrapper(UserService userService) {
        this.userService = userService;
    }

    void addTags(String bearerAuthorizationHeader, UserTagRequest userTagRequest, ZendeskCallback<UserResponse> callback) {
        userService.addTags(bearerAuthorizationHeader, userTagRequest).enqueue(new RetrofitZendeskCallbackAdapter<>(callback));
    }

    void deleteTags(String bearerAuthorizationHeader, String tagsPath, ZendeskCallback<UserResponse> callback) {
        // The tags to remove arrive as one string, built by DeleteTagsCallback from the tag list,
        // rather than as a request body.
        userService.deleteTags(bearerAuthorizationHeader, tagsPath).enqueue(new RetrofitZendeskCallbackAdapter<>(callback));
    }

    void getUserFields(String bearerAuthorizationHeader, ZendeskCallback<UserFieldResponse> callback) {
        userService.getUserFields(bearerAuthorizationHeader).enqueue(new RetrofitZendeskCallbackAdapter<>(callback));
    }

    void setUserFields(String bearerAuthorizationHeader, UserFieldRequest userFieldRequest, ZendeskCallback<UserResponse> callback) {
        userService.setUserFields(bearerAuthorizationHeader, userFieldRequest).enqueue(new RetrofitZendeskCallbackAdapter<>(callback));
    }

    void getUser(String bearerAuthorizationHeader, ZendeskCallback<UserResponse> callback) {
        userService.getUser(bearerAuthorizationHeader).enqueue(new RetrofitZendeskCallbackAdapter<>(callback));
    }

}
