/*
 * Fixed service options: the DefaultSdkOptions argument is not read, connections are limited to
 * OkHttp's MODERN_TLS spec, and the configuration service is reported as disabled.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.SdkOptions;

import java.util.Arrays;
import java.util.List;

import okhttp3.ConnectionSpec;

final class DefaultServiceOptions implements SdkOptions.ServiceOptions {

    DefaultServiceOptions(DefaultSdkOptions options) {}

    @Override
    public List<ConnectionSpec> getConnectionSpecs() {
        // Returns a new fixed-size list on each call, so callers cannot add or remove specs.
        return Arrays.asList(ConnectionSpec.MODERN_TLS);
    }

    @Override
    public boolean isConfigurationServiceEnabled() {
        return false;
    }
}
