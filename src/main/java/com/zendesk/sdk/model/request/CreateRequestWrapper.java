package com.zendesk.sdk.model.request;

/**
 * The body of a request creation: the request under "request".
 */
public class CreateRequestWrapper {
    private CreateRequest request;

    public void setRequest(CreateRequest request) {
        this.request = request;
    }
}
