// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.SdkOptions;

/**
 * The default options: modern TLS only, and article pages loaded through the client.
 */
class DefaultSdkOptions implements SdkOptions {
    @Override
    public ServiceOptions getServiceOptions() {
        return new DefaultServiceOptions(this);
    }

    @Override
    public boolean overrideResourceLoadingInWebview() {
        return true;
    }
}
