// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.sdk.network.PushRegistrationProvider;

/**
 * Registers this device's push id with the support desk, in the device's language.
 */
final class PushRegistrationProviderImpl implements PushRegistrationProvider {
    private final BaseProvider baseProvider;
    private final PushRegistrationServiceWrapper service;
    private final Identity identity;

    PushRegistrationProviderImpl(BaseProvider baseProvider, PushRegistrationServiceWrapper service, Identity identity) {
        this.baseProvider = baseProvider;
        this.service = service;
        this.identity = identity;
    }
}
