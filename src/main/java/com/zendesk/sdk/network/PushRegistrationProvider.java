package com.zendesk.sdk.network;

import com.zendesk.service.ZendeskCallback;

/**
 * Registers the device for the support desk's push messages.
 */
public interface PushRegistrationProvider {
    void registerDeviceWithIdentifier(String identifier, ZendeskCallback<String> callback);

    void unregisterDevice(String identifier, ZendeskCallback<Void> callback);
}
