/*
 * Takes the Request out of a successful RequestResponse and hands it to the callback held by the
 * parent RequestFetchCallback. If that callback is null, the call is skipped.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.request.RequestResponse;
import com.zendesk.service.ZendeskCallback;

final class RequestResponseCallback extends DelegatingCallback<RequestResponse> {

    private RequestFetchCallback parent;

    RequestResponseCallback(RequestFetchCallback requestFetchCallback, ZendeskCallback delegate) {
        super(delegate);
        this.parent = requestFetchCallback;
    }

    @Override
    public void onSuccess(RequestResponse result) {
        if (parent.callback != null) {
            parent.callback.onSuccess(result.getRequest());
        }
    }
}
