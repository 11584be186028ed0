// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.model.settings;

/**
 * The app's settings as the support desk sends them: how users authenticate, whether
 * conversations (requests) are on, and whether the help centre is on and in which locale.
 */
public class MobileSettings {
    SdkSettings sdk;
    HelpCenterSettings helpCenter;

    public static class SdkSettings {
        String authentication;
        ConversationsSettings conversations;
    }

    public static class ConversationsSettings {
        boolean enabled;
    }

    public static class HelpCenterSettings {
        boolean enabled;
        String locale;
    }
}
