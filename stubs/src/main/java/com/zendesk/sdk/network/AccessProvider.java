// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.access.AccessToken;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.access.JwtIdentity;
import com.zendesk.service.ZendeskCallback;

/**
 * Obtains an access token for an identity and stores it.
 */
public interface AccessProvider {
    void getAndStoreAuthTokenViaJwt(JwtIdentity identity, ZendeskCallback<AccessToken> callback);

    void getAndStoreAuthTokenViaAnonymous(AnonymousIdentity identity, ZendeskCallback<AccessToken> callback);
}
