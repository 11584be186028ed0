// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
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
