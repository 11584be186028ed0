// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.storage;

import java.util.List;

/**
 * Keeps the ids of requests an anonymous user created, and their comment counts.
 */
public interface RequestStorage {
    List<String> getStoredRequestIds();

    void storeRequestId(String requestId);

    void setCommentCount(String requestId, Integer count);
}
