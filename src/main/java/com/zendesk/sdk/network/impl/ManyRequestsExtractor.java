/*
 * Unwraps a RequestsResponse body into its list of requests for the Retrofit adapter in
 * getManyRequests. The constructor argument is ignored.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.request.RequestsResponse;
import com.zendesk.service.RetrofitZendeskCallbackAdapter;

final class ManyRequestsExtractor implements RetrofitZendeskCallbackAdapter.RequestExtractor {

    ManyRequestsExtractor(RequestServiceWrapper requestServiceWrapper) {
    }

    @Override
    public Object extract(Object object) {
        return ((RequestsResponse) object).getRequests();
    }
}
