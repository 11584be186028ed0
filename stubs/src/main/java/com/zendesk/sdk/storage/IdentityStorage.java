// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.storage;

import com.zendesk.sdk.model.access.AccessToken;
import com.zendesk.sdk.model.access.Identity;

/**
 * Keeps the end user's identity and the access token obtained for it.
 */
public interface IdentityStorage {
    void storeIdentity(Identity identity);

    Identity getIdentity();

    void storeAccessToken(AccessToken accessToken);

    AccessToken getStoredAccessToken();

    /** "Bearer " and the stored token, or null when none is stored. */
    String getStoredAccessTokenAsBearerToken();
}
