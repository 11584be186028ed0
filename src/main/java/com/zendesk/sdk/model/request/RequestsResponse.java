package com.zendesk.sdk.model.request;

import java.util.List;

/**
 * The answer that carries a list of requests.
 */
public class RequestsResponse {
    private List<Request> requests;

    public List<Request> getRequests() {
        return requests;
    }
}
