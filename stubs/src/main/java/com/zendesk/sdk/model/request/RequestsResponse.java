// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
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
