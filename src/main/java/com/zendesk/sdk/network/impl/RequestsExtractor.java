/*
 * Casts a response body to RequestsResponse and returns its list of requests, for the adapter in
 * getAllRequests. The constructor argument is ignored.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.request.RequestsResponse;
import com.zendesk.service.RetrofitZendeskCallbackAdapter;

final class RequestsExtractor implements RetrofitZendeskCallbackAdapter.RequestExtractor {

    RequestsExtractor(RequestServiceWrapper requestServiceWrapper) {
    }

    @Override
    public Object extract(Object object) {
        return ((RequestsResponse) object).getRequests();
    }
}
