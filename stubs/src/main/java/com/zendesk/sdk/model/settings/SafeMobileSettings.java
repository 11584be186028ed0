// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.model.settings;

import com.zendesk.sdk.model.access.AuthenticationType;

/**
 * The app's settings, read without null checks: anything missing reads as off or empty.
 */
public class SafeMobileSettings {
    private final MobileSettings mobileSettings;

    public SafeMobileSettings(MobileSettings mobileSettings) {
        this.mobileSettings = mobileSettings;
    }

    /** The settings as sent, for storing them. */
    public MobileSettings getRawSettings() {
        return mobileSettings;
    }

    public AuthenticationType getAuthenticationType() {
        if (mobileSettings == null || mobileSettings.sdk == null) {
            return null;
        }
        return AuthenticationType.getAuthType(mobileSettings.sdk.authentication);
    }

    public boolean isConversationsEnabled() {
        return mobileSettings != null && mobileSettings.sdk != null && mobileSettings.sdk.conversations != null
                && mobileSettings.sdk.conversations.enabled;
    }

    public boolean hasHelpCenterSettings() {
        return mobileSettings != null && mobileSettings.helpCenter != null;
    }

    public boolean isHelpCenterEnabled() {
        return hasHelpCenterSettings() && mobileSettings.helpCenter.enabled;
    }

    public String getHelpCenterLocale() {
        return hasHelpCenterSettings() && mobileSettings.helpCenter.locale != null ? mobileSettings.helpCenter.locale : "";
    }
}
