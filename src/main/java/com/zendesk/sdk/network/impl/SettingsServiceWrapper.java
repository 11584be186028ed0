/*
 * Fetches MobileSettings for a locale string and an application id by enqueuing the
 * SdkSettingsService call. RetrofitZendeskCallbackAdapter is given no extractor, so the callback
 * receives the response body as it arrives.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.settings.MobileSettings;
import com.zendesk.sdk.network.SdkSettingsService;
import com.zendesk.service.RetrofitZendeskCallbackAdapter;
import com.zendesk.service.ZendeskCallback;

final class SettingsServiceWrapper {

    private final SdkSettingsService service;

    SettingsServiceWrapper(SdkSettingsService service) {
        this.service = service;
    }

    /**
     * Yields a MobileSettings Object
     */
    public void fetchSettings(String locale, String applicationId, ZendeskCallback<MobileSettings> zendeskCallback) {
        service.getSettings(locale, applicationId)
                .enqueue(new RetrofitZendeskCallbackAdapter(zendeskCallback));
    }
}
