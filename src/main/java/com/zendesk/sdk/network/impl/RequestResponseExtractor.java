/*
 * Extraction step for the Retrofit adapter in createRequest: it casts the response body to
 * RequestResponse and returns the Request inside. The constructor argument is unused.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.request.RequestResponse;
import com.zendesk.service.RetrofitZendeskCallbackAdapter;

final class RequestResponseExtractor implements RetrofitZendeskCallbackAdapter.RequestExtractor {

    RequestResponseExtractor(RequestServiceWrapper requestServiceWrapper) {
    }

    @Override
    public Object extract(Object object) {
        return ((RequestResponse) object).getRequest();
    }
}
