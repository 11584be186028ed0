/*
 * Serves addComment's adapter: it casts the response body to UpdateRequestWrapper and returns the
 * Request inside, so the callback gets the updated request. The constructor argument is unused.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.request.UpdateRequestWrapper;
import com.zendesk.service.RetrofitZendeskCallbackAdapter;

final class UpdateRequestExtractor implements RetrofitZendeskCallbackAdapter.RequestExtractor {

    UpdateRequestExtractor(RequestServiceWrapper requestServiceWrapper) {
    }

    @Override
    public Object extract(Object object) {
        return ((UpdateRequestWrapper) object).getRequest();
    }
}
