// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.network.impl;

import com.zendesk.logger.Logger;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.access.AuthenticationType;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.model.request.Comment;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.model.request.EndUserComment;
import com.zendesk.sdk.model.request.Request;
import com.zendesk.sdk.model.settings.SafeMobileSettings;
import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.sdk.network.RequestProvider;
import com.zendesk.sdk.storage.RequestStorage;
import com.zendesk.service.ErrorResponseAdapter;
import com.zendesk.service.ZendeskCallback;
import com.zendesk.util.StringUtils;

import java.util.List;

/**
 * The end user's requests. Each call first resolves the settings and token, and refuses when
 * conversations are off in the settings. An anonymous user's requests are found by the ids this
 * device stored when it created them.
 */
final class DefaultBaseProvider implements RequestProvider {
    private static final String LOG_TAG = "RequestProvider";
    private static final String ALL_STATUSES = "new,open,pending,hold,solved,closed";

    private final BaseProvider baseProvider;
    final RequestServiceWrapper requestServiceWrapper;
    private final Identity identity;
    final RequestStorage requestStorage;

    DefaultBaseProvider(BaseProvider baseProvider, RequestServiceWrapper requestServiceWrapper, Identity identity,
                        RequestStorage requestStorage) {
        this.baseProvider = baseProvider;
        this.requestServiceWrapper = requestServiceWrapper;
        this.identity = identity;
        this.requestStorage = requestStorage;
    }

    static boolean areConversationsEnabled(SafeMobileSettings settings) {
        return settings != null && settings.isConversationsEnabled();
    }

    static void notifyConversationsDisabled(ZendeskCallback callback) {
        Logger.e(LOG_TAG, "Conversations are disabled in your app's settings");
        if (callback != null) {
            callback.onError(new ErrorResponseAdapter("Conversations are disabled in your app's settings"));
        }
    }

    private String sdkGuid() {
        return identity instanceof AnonymousIdentity ? ((AnonymousIdentity) identity).getSdkGuid() : null;
    }

    @Override
    public void createRequest(CreateRequest request, ZendeskCallback<CreateRequest> callback) {
        baseProvider.configureSdk(new CreateRequestCallback(this, callback, request, callback));
    }

    @Override
    public void getAllRequests(ZendeskCallback<List<Request>> callback) {
        baseProvider.configureSdk(new SettingsAuthCallback(this, ALL_STATUSES, callback));
    }

    void submitRequest(String header, CreateRequest request, AuthenticationType authType, ZendeskCallback<CreateRequest> callback) {
        requestServiceWrapper.createRequest(header, sdkGuid(), request,
                new StoreRequestIdCallback(this, callback, authType, request, callback));
    }

    void submitComment(String header, String requestId, EndUserComment comment, ZendeskCallback<Comment> callback) {
        requestServiceWrapper.addComment(header, requestId, comment, new RequestToCommentCallback(this, callback, callback));
    }

    void fetchWithHeader(String header, String status, ZendeskCallback<List<Request>> callback) {
        requestServiceWrapper.getAllRequests(header, sdkGuid(), status, callback);
    }

    void fetchWithAuthenticationType(String header, String status, AuthenticationType authType,
                                     ZendeskCallback<List<Request>> callback) {
        if (authType == AuthenticationType.ANONYMOUS) {
            String ids = StringUtils.toCsvString(requestStorage.getStoredRequestIds());
            if (StringUtils.isEmpty(ids)) {
                if (callback != null) {
                    callback.onSuccess(new java.util.ArrayList<Request>());
                }
                return;
            }
            requestServiceWrapper.getManyRequests(header, sdkGuid(), ids, status, callback);
        } else {
            fetchWithHeader(header, status, callback);
        }
    }
}
