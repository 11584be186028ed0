/*
 * Holds one provider of each kind and hands them out through the ProviderStore accessors. The
 * instance initialiser fills every field first and runs before either constructor body. The
 * no-argument constructor therefore leaves all seven fields as the objects from
 * ProviderFactory.createStubProvider, while the seven-argument constructor then overwrites every
 * one.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.HelpCenterProvider;
import com.zendesk.sdk.network.PushRegistrationProvider;
import com.zendesk.sdk.network.RequestProvider;
import com.zendesk.sdk.network.SdkSettingsProvider;
import com.zendesk.sdk.network.SettingsHelper;
import com.zendesk.sdk.network.UploadProvider;
import com.zendesk.sdk.network.UserProvider;

/**
 * Each provider starts as ProviderFactory.createStubProvider's stand-in, which answers that the
 * client is not initialised; the second constructor puts the working providers of a scope in
 * their place. No field is reassigned after that, so each accessor always returns the same
 * instance.
 */
final class DefaultProviderStore implements ProviderStore {

    /**
     * Fields are not final because the initialiser block and the second constructor each assign
     * them.
     */
    private UserProvider userProvider;
    private HelpCenterProvider helpCenterProvider;
    private PushRegistrationProvider pushRegistrationProvider;
    private RequestProvider requestProvider;
    private UploadProvider uploadProvider;
    private SdkSettingsProvider sdkSettingsProvider;
    private SettingsHelper uiSettingsHelper;

    {
        // Java runs this initialiser block before the body of each constructor, so these
        // assignments happen even when the second constructor replaces them right after.
        userProvider = ProviderFactory.createStubProvider(UserProvider.class);
        helpCenterProvider = ProviderFactory.createStubProvider(HelpCenterProvider.class);
        pushRegistrationProvider = ProviderFactory.createStubProvider(PushRegistrationProvider.class);
        requestProvider = ProviderFactory.createStubProvider(RequestProvider.class);
        uploadProvider = ProviderFactory.createStubProvider(UploadProvider.class);
        sdkSettingsProvider = ProviderFactory.createStubProvider(SdkSettingsProvider.class);
        uiSettingsHelper = ProviderFactory.createStubProvider(SettingsHelper.class);
    }

    /**
     * Used when no working providers are given; every accessor then returns the createStubProvider
     * result for its interface.
     */
    DefaultProviderStore() {
    }

    /**
     * Arguments are stored as given, so a null argument makes its accessor return null even though
     * the initialiser had set a non-null value first.
     */
    DefaultProviderStore(UserProvider userProvider, HelpCenterProvider helpCenterProvider,
                         PushRegistrationProvider pushRegistrationProvider, RequestProvider requestProvider,
                         UploadProvider uploadProvider, SdkSettingsProvider sdkSettingsProvider,
                         SettingsHelper uiSettingsHelper) {
        this.userProvider = userProvider;
        this.helpCenterProvider = helpCenterProvider;
        this.pushRegistrationProvider = pushRegistrationProvider;
        this.requestProvider = requestProvider;
        this.uploadProvider = uploadProvider;
        this.sdkSettingsProvider = sdkSettingsProvider;
        this.uiSettingsHelper = uiSettingsHelper;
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
