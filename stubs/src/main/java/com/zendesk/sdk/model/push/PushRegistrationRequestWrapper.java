// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.model.push;

/**
 * The body of a device registration: the device under "push_notification_device".
 */
public class PushRegistrationRequestWrapper {
    private final PushRegistrationRequest pushNotificationDevice;

    public PushRegistrationRequestWrapper(String identifier, String locale) {
        pushNotificationDevice = new PushRegistrationRequest();
        pushNotificationDevice.identifier = identifier;
        pushNotificationDevice.locale = locale;
    }

    static class PushRegistrationRequest {
        String identifier;
        String locale;
        String deviceType = "android";
    }
}
