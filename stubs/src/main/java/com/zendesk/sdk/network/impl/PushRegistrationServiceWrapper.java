// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.push.PushRegistrationRequestWrapper;
import com.zendesk.sdk.model.push.PushRegistrationResponseWrapper;
import com.zendesk.sdk.network.PushRegistrationService;
import com.zendesk.service.RetrofitZendeskCallbackAdapter;
import com.zendesk.service.ZendeskCallback;

/**
 * Thin layer over PushRegistrationService.
 */
final class PushRegistrationServiceWrapper {
    private final PushRegistrationService service;

    PushRegistrationServiceWrapper(PushRegistrationService service) {
        this.service = service;
    }

    void registerDevice(String header, PushRegistrationRequestWrapper request, ZendeskCallback<String> callback) {
        service.registerDevice(header, request).enqueue(new RetrofitZendeskCallbackAdapter<>(callback,
                new RetrofitZendeskCallbackAdapter.RequestExtractor<PushRegistrationResponseWrapper, String>() {
                    @Override
                    public String extract(PushRegistrationResponseWrapper data) {
                        return data.getIdentifier();
                    }
                }));
    }

    void unregisterDevice(String header, String identifier, ZendeskCallback<Void> callback) {
        service.unregisterDevice(header, identifier).enqueue(new RetrofitZendeskCallbackAdapter<>(callback));
    }
}
