// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.service;

/**
 * An error that carries only a reason: no network failure and no HTTP status.
 */
public class ErrorResponseAdapter implements ErrorResponse {
    private final String reason;

    public ErrorResponseAdapter(String reason) {
        this.reason = reason;
    }

    @Override
    public boolean isHTTPError() {
        return false;
    }

    @Override
    public String getReason() {
        return reason;
    }

    @Override
    public int getStatus() {
        return -1;
    }
}
