// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.model.push.PushRegistrationRequestWrapper;
import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.sdk.network.PushRegistrationProvider;
import com.zendesk.service.ZendeskCallback;

import java.util.Locale;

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

    @Override
    public void registerDeviceWithIdentifier(final String identifier, final ZendeskCallback<String> callback) {
        baseProvider.configureSdk(new DelegatingCallback<SdkConfiguration>(callback) {
            @Override
            public void onSuccess(SdkConfiguration result) {
                service.registerDevice(result.getBearerAuthorizationHeader(),
                        new PushRegistrationRequestWrapper(identifier, Locale.getDefault().toLanguageTag()), callback);
            }
        });
    }

    @Override
    public void unregisterDevice(final String identifier, final ZendeskCallback<Void> callback) {
        final CallbackOwner owner = new CallbackOwner(callback);
        baseProvider.configureSdk(new DelegatingCallback<SdkConfiguration>(callback) {
            @Override
            public void onSuccess(SdkConfiguration result) {
                service.unregisterDevice(result.getBearerAuthorizationHeader(), identifier,
                        new ForwardVoidCallback(owner, callback));
            }
        });
    }
}
