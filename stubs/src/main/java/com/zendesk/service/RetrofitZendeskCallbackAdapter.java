// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the answer of an HTTP call to a ZendeskCallback: a 2xx body, reduced by the extractor
 * when one is given, or an error.
 */
public class RetrofitZendeskCallbackAdapter<E, F> implements Callback<E> {

    /** Reduces a response body to the part the callback wants. */
    public interface RequestExtractor<E, F> {
        F extract(E data);
    }

    private static final RequestExtractor DEFAULT_EXTRACTOR = new RequestExtractor() {
        @Override
        public Object extract(Object data) {
            return data;
        }
    };

    private final ZendeskCallback<F> callback;
    private final RequestExtractor<E, F> extractor;

    public RetrofitZendeskCallbackAdapter(ZendeskCallback<F> callback, RequestExtractor<E, F> extractor) {
        this.callback = callback;
        this.extractor = extractor;
    }

    @SuppressWarnings("unchecked")
    public RetrofitZendeskCallbackAdapter(ZendeskCallback<F> callback) {
        this(callback, DEFAULT_EXTRACTOR);
    }

    @Override
    public void onResponse(Call<E> call, Response<E> response) {
        if (callback == null) {
            return;
        }
        if (response.isSuccessful()) {
            callback.onSuccess(extractor.extract(response.body()));
        } else {
            callback.onError(RetrofitErrorResponse.response(response));
        }
    }

    @Override
    public void onFailure(Call<E> call, Throwable t) {
        if (callback != null) {
            callback.onError(RetrofitErrorResponse.throwable(t, call.request().url().toString()));
        }
    }
}
