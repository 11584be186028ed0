// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.service;

import java.io.IOException;

import retrofit2.Response;

/**
 * An error from the HTTP layer: either a failed exchange (network error) or an answer whose
 * status is not 2xx.
 */
public class RetrofitErrorResponse implements ErrorResponse {
    private final Throwable throwable;
    private final Response<?> response;
    private final String url;

    private RetrofitErrorResponse(Throwable throwable, Response<?> response, String url) {
        this.throwable = throwable;
        this.response = response;
        this.url = url;
    }

    public static RetrofitErrorResponse throwable(Throwable throwable, String url) {
        return new RetrofitErrorResponse(throwable, null, url);
    }

    public static RetrofitErrorResponse response(Response<?> response) {
        return new RetrofitErrorResponse(null, response, response.raw().request().url().toString());
    }

    @Override
    public boolean isHTTPError() {
        return response != null;
    }

    @Override
    public String getReason() {
        if (throwable != null) {
            return throwable.getMessage();
        }
        return response.message();
    }

    @Override
    public int getStatus() {
        return response == null ? -1 : response.code();
    }
}
