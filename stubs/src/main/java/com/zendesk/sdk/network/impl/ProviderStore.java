// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.HelpCenterProvider;
import com.zendesk.sdk.network.PushRegistrationProvider;
import com.zendesk.sdk.network.RequestProvider;
import com.zendesk.sdk.network.SdkSettingsProvider;
import com.zendesk.sdk.network.SettingsHelper;
import com.zendesk.sdk.network.UploadProvider;
import com.zendesk.sdk.network.UserProvider;

/**
 * The providers of one client scope.
 */
public interface ProviderStore {
    UserProvider userProvider();

    HelpCenterProvider helpCenterProvider();

    PushRegistrationProvider pushRegistrationProvider();

    RequestProvider requestProvider();

    UploadProvider uploadProvider();

    SdkSettingsProvider sdkSettingsProvider();

    SettingsHelper uiSettingsHelper();
}
