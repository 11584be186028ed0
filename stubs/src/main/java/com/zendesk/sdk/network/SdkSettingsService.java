// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.settings.MobileSettings;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/**
 * The support desk's settings endpoint.
 */
public interface SdkSettingsService {
    @GET("/api/mobile/sdk/settings/{applicationId}.json")
    Call<MobileSettings> getSettings(@Header("Accept-Language") String locale, @Path("applicationId") String applicationId);
}
