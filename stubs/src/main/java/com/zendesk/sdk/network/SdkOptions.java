// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.network;

import java.util.List;

import okhttp3.ConnectionSpec;

/**
 * Options of the client: how it connects and whether article pages may be intercepted.
 */
public interface SdkOptions {
    ServiceOptions getServiceOptions();

    boolean overrideResourceLoadingInWebview();

    interface ServiceOptions {
        List<ConnectionSpec> getConnectionSpecs();

        boolean isConfigurationServiceEnabled();
    }
}
