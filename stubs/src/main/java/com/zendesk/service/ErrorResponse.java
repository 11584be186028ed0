// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.service;

/**
 * Why a call to the support desk failed: a reason and, for HTTP failures, the status and URL.
 */
public interface ErrorResponse {
    boolean isHTTPError();

    String getReason();

    int getStatus();
}
