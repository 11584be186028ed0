package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.HelpCenterProvider;
import com.zendesk.sdk.network.PushRegistrationProvider;
import com.zendesk.sdk.network.RequestProvider;
import com.zendesk.sdk.network.SdkSettingsProvider;
import com.zendesk.sdk.network.SettingsHelper;
import com.zendesk.sdk.network.UploadProvider;
import com.zendesk.sdk.network.UserProvider;

/**
 * Each provider is created by ProviderFactory.createStubProvider, and no field is reassigned in
 * this class, so each accessor always returns the same instance.
 */
final class DefaultProviderStore implements ProviderStore {

    private UserProvider userProvider;
    private HelpCenterProvider helpCenterProvider;
    private PushRegistrationProvider pushRegistrationProvider;
    private RequestProvider requestProvider;
    private UploadProvider uploadProvider;
    private SdkSettingsProvider sdkSettingsProvider;
    private SettingsHelper uiSettingsHelper;

    {
        userProvider = ProviderFactory.createStubProvider(UserProvider.class);
        helpCenterProvider = ProviderFactory.createStubProvider(HelpCenterProvider.class);
        pushRegistrationProvider = ProviderFactory.createStubProvider(PushRegistrationProvider.class);
        requestProvider = ProviderFactory.createStubProvider(RequestProvider.class);
        uploadProvider = ProviderFactory.createStubProvider(UploadProvider.class);
        sdkSettingsProvider = ProviderFactory.createStubProvider(SdkSettingsProvider.class);
        uiSettingsHelper = ProviderFactory.createStubProvider(SettingsHelper.class);
    }

    @Override
    public UserProvider userProvider() {
        return userProvider;
    }

    @Override
    public HelpCenterProvider helpCenterProvider() {
        return helpCenterProvider;
    }

    @Override
    public PushRegistrationProvider pushRegistrationProvider() {
        return pushRegistrationProvider;
    }

    @Override
    public RequestProvider requestProvider() {
        return requestProvider;
    }

    @Override
    public UploadProvider uploadProvider() {
        return uploadProvider;
    }

    @Override
    public SdkSettingsProvider sdkSettingsProvider() {
        return sdkSettingsProvider;
    }

    @Override
    public SettingsHelper uiSettingsHelper() {
        return uiSettingsHelper;
    }
}
