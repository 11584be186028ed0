/*
 * Builds the SdkConfiguration that other providers need before they call the server, first mobile
 * settings and then an access token. configureSdk starts the chain, SettingsCallback receives the
 * settings and calls getAccessToken, and ConfigureSdkCallback joins token and settings for the
 * caller. Settings come from storage when recent, otherwise from the SdkSettingsProvider. A token
 * comes from identity storage when present, otherwise from the AccessProvider using the stored
 * identity, which must match the authentication type in the settings.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.logger.Logger;
import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.sdk.model.access.AccessToken;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.access.AuthenticationType;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.model.access.JwtIdentity;
import com.zendesk.sdk.model.settings.SafeMobileSettings;
import com.zendesk.sdk.network.AccessProvider;
import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.sdk.network.SdkSettingsProvider;
import com.zendesk.sdk.storage.IdentityStorage;
import com.zendesk.sdk.storage.SdkSettingsStorage;
import com.zendesk.service.ErrorResponseAdapter;
import com.zendesk.service.ZendeskCallback;

import java.util.concurrent.TimeUnit;

final class BaseProviderImpl implements BaseProvider {

    private final IdentityStorage identityStorage;
    private final SdkSettingsStorage sdkSettingsStorage;
    private final AccessProvider accessProvider;

    private SdkSettingsProvider sdkSettingsProvider;

    public BaseProviderImpl(AccessProvider accessProvider, SdkSettingsStorage sdkSettingsStorage, IdentityStorage identityStorage, SdkSettingsProvider sdkSettingsProvider) {
        this.accessProvider = accessProvider;
        this.identityStorage = identityStorage;
        this.sdkSettingsStorage = sdkSettingsStorage;
        this.sdkSettingsProvider = sdkSettingsProvider;
    }

    @Override
    public void configureSdk(ZendeskCallback<SdkConfiguration> callback) {
        // The settings callback is wrapped so that success continues into getAccessToken rather
        // than reaching the caller directly.
        getSdkSettings(new SettingsCallback(this, callback));
    }

    @Override
    public void getSdkSettings(ZendeskCallback<SafeMobileSettings> callback) {
        boolean hasSettings = sdkSettingsStorage.hasStoredSdkSettings();
        // Stored settings count as fresh only when areSettingsUpToDate reports them newer than one
        // hour; both checks must pass to skip the download.
        boolean areSettingsUpToDate = sdkSettingsStorage.areSettingsUpToDate(1L, TimeUnit.HOURS);

        if (hasSettings && areSettingsUpToDate) {
            Logger.d("BaseProvider", "Settings available - skipping download");
            if (callback != null) {
                callback.onSuccess(sdkSettingsStorage.getStoredSettings());
            }
        } else {
            Logger.d("BaseProvider", "Downloading settings: 'hasStoredSetting': %b | 'areSettingsUpToDate:' %b", hasSettings, areSettingsUpToDate);
            // On download the caller's callback is passed through unchanged, so a null callback
            // reaches the settings provider as is.
            sdkSettingsProvider.getSettings(callback);
        }
    }

    @Override
    public void getAccessToken(SafeMobileSettings settings, ZendeskCallback<AccessToken> callback) {
        AccessToken storedAccessToken = identityStorage.getStoredAccessToken();

        // A stored token with a callback ends the method here, with no network request and without
        // looking at the settings' authentication type.
        if (null != storedAccessToken) {
            Logger.d("BaseProvider", "We have a stored access token so we will use that.");

            if (callback != null) {
                callback.onSuccess(storedAccessToken);
                return;
            }
        }

        Logger.d("BaseProvider", "We do not have a stored access token.");

        Identity identity = identityStorage.getIdentity();
        AuthenticationType authenticationType = settings.getAuthenticationType();

        // The identity type must match the settings: for example, settings of type JWT with a
        // stored AnonymousIdentity fall to the final branch and report an error.
        if (AuthenticationType.ANONYMOUS == authenticationType && identity instanceof AnonymousIdentity) {
            AnonymousIdentity anonymousIdentity = (AnonymousIdentity) identity;
            // The caller's callback is passed both as delegate and as the final callback.
            accessProvider.getAndStoreAuthTokenViaAnonymous(anonymousIdentity, new AnonymousAuthCallback(this, callback, callback));
        } else if (AuthenticationType.JWT == authenticationType && identity instanceof JwtIdentity) {
            JwtIdentity jwtIdentity = (JwtIdentity) identity;
            accessProvider.getAndStoreAuthTokenViaJwt(jwtIdentity, new JwtAuthCallback(this, callback, callback));
        } else {
            // Stored settings are deleted before the error is reported when authentication type
            // and identity do not match.
            sdkSettingsStorage.deleteStoredSettings();

            String errorMessage = new AuthErrorMessageBuilder(authenticationType, identity).build();

            Logger.e("BaseProvider", errorMessage);

            if (callback != null) {
                callback.onError(new ErrorResponseAdapter(errorMessage));
            }
        }

    }

}
