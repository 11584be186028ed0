package com.zendesk.sdk.model.request;

/**
 * The answer that carries one request.
 */
public class RequestResponse {
    private Request request;

    public Request getRequest() {
        return request;
    }
}
