// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.model.request.Request;
import com.zendesk.service.ZendeskCallback;

import java.util.List;

/**
 * The end user's requests: create them, list them, fetch one and add comments.
 */
public interface RequestProvider {
    void createRequest(CreateRequest request, ZendeskCallback<CreateRequest> callback);

    void getAllRequests(ZendeskCallback<List<Request>> callback);
}
