/*
 * Collects the settings that make up an ApplicationScope, either from defaults plus the given
 * connection values or copied from an existing scope, and lets callers override them through
 * chained setters before build creates the scope. Its static methods then wire services from the
 * scope's cached rest adapter and storages into providers: a base provider holding an access token
 * store, a settings provider, stub proxies for an uninitialised SDK, and a RequestProvider
 * bundling the help-centre, user, push, request and upload providers.
 */
package com.zendesk.sdk.network.impl;

import android.content.Context;

import com.zendesk.logger.Logger;
import com.zendesk.sdk.model.request.CustomField;
import com.zendesk.sdk.network.AccessService;
import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.sdk.network.HelpCenterService;
import com.zendesk.sdk.network.PushRegistrationService;
import com.zendesk.sdk.network.RequestService;
import com.zendesk.sdk.network.SdkOptions;
import com.zendesk.sdk.network.SdkSettingsProvider;
import com.zendesk.sdk.network.SdkSettingsService;
import com.zendesk.sdk.network.UploadService;
import com.zendesk.sdk.network.UserService;
import com.zendesk.sdk.storage.StorageInjector;
import com.zendesk.sdk.util.BaseInjector;
import com.zendesk.sdk.util.StageDetectionUtil;
import com.zendesk.util.CollectionUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Collects the settings of an {@link ApplicationScope} and creates the providers that depend on it.
 */
class ProviderFactory {

    /**
     * The first five values are final and fixed by the constructor; the rest can be changed by
     * setters until build.
     */
    final Context requestScopeContext;
    final String url;
    final String appId;
    final String oAuthToken;
    final boolean developmentMode;
    Locale locale;
    boolean coppaEnabled;
    SdkOptions sdkOptions;
    Long ticketFormId;
    List<CustomField> customFields;
    String userAgentHeader;

    ProviderFactory(Context context, String url, String appId, String clientId) {
        this.requestScopeContext = context;
        this.url = url;
        this.appId = appId;
        // The value passed as clientId is stored as oAuthToken.
        this.oAuthToken = clientId;
        // Starts as true so that a failed stage detection leaves development mode switched on.
        boolean isDebugMode = true;
        try {
            isDebugMode = StageDetectionUtil.isDebug(requestScopeContext);
        } catch (Exception e) {
            Logger.d("ApplicationScope", "Unable to detect stage");
        }
        this.developmentMode = isDebugMode;
        // Defaults are the device locale, no COPPA, default options, no ticket form, an empty
        // custom field list and an empty user agent header.
        this.locale = Locale.getDefault();
        this.coppaEnabled = false;
        this.sdkOptions = new DefaultSdkOptions();
        this.ticketFormId = null;
        this.customFields = new ArrayList<CustomField>();
        this.userAgentHeader = "";
    }

    /**
     * Copies every setting from an existing scope, so callers can change a few of them with the
     * setters and build a new scope.
     */
    ProviderFactory(ApplicationScope applicationScope) {
        this.requestScopeContext = applicationScope.getApplicationContext();
        this.url = applicationScope.getUrl();
        this.appId = applicationScope.getAppId();
        this.oAuthToken = applicationScope.getOAuthToken();
        this.developmentMode = applicationScope.isDevelopmentMode();
        this.locale = applicationScope.getLocale();
        this.coppaEnabled = applicationScope.coppaEnabled;
        this.sdkOptions = applicationScope.getSdkOptions();
        this.ticketFormId = applicationScope.getTicketFormId();
        this.customFields = applicationScope.getCustomFields();
        this.userAgentHeader = applicationScope.getUserAgentHeader();
    }

    ProviderFactory setTicketFormId(Long ticketFormId) {
        this.ticketFormId = ticketFormId;
        return this;
    }

    /**
     * The list is passed through CollectionUtils.ensureEmpty before it is kept, rather than stored
     * as given.
     */
    ProviderFactory setCustomFields(List<CustomField> customFields) {
        this.customFields = CollectionUtils.ensureEmpty(customFields);
        return this;
    }

    ProviderFactory setLocale(Locale locale) {
        this.locale = locale;
        return this;
    }

    ProviderFactory setCoppaEnabled(boolean coppaEnabled) {
        this.coppaEnabled = coppaEnabled;
        return this;
    }

    ProviderFactory setSdkOptions(SdkOptions sdkOptions) {
        this.sdkOptions = sdkOptions;
        return this;
    }

    ProviderFactory setUserAgentHeader(String userAgentHeader) {
        this.userAgentHeader = userAgentHeader;
        return this;
    }

    /**
     * Passes this factory, with the values set so far, to the ApplicationScope constructor.
     */
    ApplicationScope build() {
        return new ApplicationScope(this);
    }

    /**
     * Each call builds a new AccessTokenStore and BaseProviderImpl around the cached rest adapter
     * and storages, and also creates its own settings provider through createSdkSettingsProvider.
     */
    static BaseProvider createBaseProvider(ApplicationScope applicationScope) {
        AccessService accessService = RestAdapterInjector
                .injectCachedRestAdapter(applicationScope)
                .create(AccessService.class);

        AccessTokenStore accessTokenStore = new AccessTokenStore(
                StorageInjector.injectCachedIdentityStorage(applicationScope),
                new AccessServiceWrapper(accessService));

        return new BaseProviderImpl(accessTokenStore,
                StorageInjector.injectCachedSdkSettingsStorage(applicationScope),
                StorageInjector.injectCachedIdentityStorage(applicationScope),
                ProviderFactory.createSdkSettingsProvider(applicationScope));
    }

    /**
     * Builds a settings provider from the settings service, the scope's injected locale and app
     * id, and the cached settings storage.
     */
    static SdkSettingsProvider createSdkSettingsProvider(ApplicationScope applicationScope) {
        SdkSettingsService sdkSettingsService = RestAdapterInjector
                .injectCachedRestAdapter(applicationScope)
                .create(SdkSettingsService.class);

        return new SdkSettingsProviderImpl(new SettingsServiceWrapper(sdkSettingsService),
                BaseInjector.injectLocale(applicationScope),
                StorageInjector.injectCachedSdkSettingsStorage(applicationScope),
                BaseInjector.injectAppId(applicationScope));
    }

    /**
     * Returns a dynamic proxy of the interface whose calls all go to UninitialisedSdkHandler, or
     * null when the proxy cannot be made, for example when serviceClass is not an interface;
     * callers must handle that null.
     */
    @SuppressWarnings("unchecked")
    static <E> E createStubProvider(Class<E> serviceClass) {
        // Stays null unless proxy creation succeeds, which is what the method returns on failure.
        E serviceProxy = null;
        try {
            serviceProxy = (E) Proxy.getProxyClass(serviceClass.getClassLoader(), serviceClass).getConstructor(InvocationHandler.class).newInstance(new UninitialisedSdkHandler(serviceClass));
        } catch (Exception e) {
            Logger.w("StubProviderFactory", "Unable to create stub provider. Error: %s", e.getMessage());
        }
        return serviceProxy;
    }

    /**
     * Builds a RequestProvider from a DefaultProviderStore of the providers plus the storage
     * store. Each of the six createBaseProvider calls here yields a separate BaseProvider, and the
     * push and request providers receive the identity read from storage at this moment rather than
     * the storage itself.
     */
    static RequestProvider createRequestProvider(ApplicationScope applicationScope) {
        return new RequestProvider(new DefaultProviderStore(
                new UserProviderImpl(createBaseProvider(applicationScope),
                        new UserServiceWrapper(RestAdapterInjector
                                .injectCachedRestAdapter(applicationScope)
                                .create(UserService.class))),

                new HelpCenterProviderImpl(createBaseProvider(applicationScope),
                        new HelpCenterServiceWrapper(RestAdapterInjector
                                .injectCachedRestAdapter(applicationScope)
                                .create(HelpCenterService.class)),
                        StorageInjector.injectCachedHelpCenterSessionCache(applicationScope)),

                new PushRegistrationProviderImpl(createBaseProvider(applicationScope),
                        new PushRegistrationServiceWrapper(RestAdapterInjector
                                .injectCachedRestAdapter(applicationScope)
                                .create(PushRegistrationService.class)),
                        StorageInjector.injectCachedIdentityStorage(applicationScope).getIdentity()),

                new DefaultBaseProvider(createBaseProvider(applicationScope),
                        new RequestServiceWrapper(RestAdapterInjector
                                .injectCachedRestAdapter(applicationScope)
                                .create(RequestService.class)),
                        StorageInjector.injectCachedIdentityStorage(applicationScope).getIdentity(),
                        StorageInjector.injectCachedRequestStorage(applicationScope)),

                new UploadProviderImpl(ProviderFactory.createBaseProvider(applicationScope),
                        new UploadServiceWrapper(RestAdapterInjector
                                .injectCachedRestAdapter(applicationScope)
                                .create(UploadService.class))),

                ProviderFactory.createSdkSettingsProvider(applicationScope),
                new SdkSettingsHelper(ProviderFactory.createBaseProvider(applicationScope)))
                , StorageInjector.injectStorageStore(applicationScope));
    }
}
