// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.model;

import com.zendesk.sdk.model.access.AccessToken;
import com.zendesk.sdk.model.settings.SafeMobileSettings;

/**
 * What every call to the support desk needs: the access token and the app's settings.
 */
public class SdkConfiguration {
    private final AccessToken accessToken;
    private final SafeMobileSettings mobileSettings;

    public SdkConfiguration(AccessToken accessToken, SafeMobileSettings mobileSettings) {
        this.accessToken = accessToken;
        this.mobileSettings = mobileSettings;
    }

    public SafeMobileSettings getMobileSettings() {
        return mobileSettings;
    }

    /** The Authorization header's value, e.g. "Bearer abc". */
    public String getBearerAuthorizationHeader() {
        return accessToken == null ? null : "Bearer " + accessToken.getAccessToken();
    }
}
