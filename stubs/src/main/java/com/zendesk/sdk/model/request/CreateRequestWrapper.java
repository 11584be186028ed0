// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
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
