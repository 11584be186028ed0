/*
 * Once SDK configuration has loaded, deletes an uploaded attachment by token through the
 * provider's upload wrapper, using the configuration's bearer header. The reply goes to a
 * DeleteResponseCallback, which reaches the caller through this object's callback field.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.service.ZendeskCallback;

final class DeleteAttachmentCallback extends DelegatingCallback<SdkConfiguration> {

    private UploadProviderImpl provider;
    private String token;
    /**
     * Package-visible and final so that DeleteResponseCallback can read it through its parent
     * reference.
     */
    final ZendeskCallback<Void> callback;

    DeleteAttachmentCallback(UploadProviderImpl provider, ZendeskCallback delegate, String token, ZendeskCallback<Void> callback) {
        super(delegate);
        this.provider = provider;
        this.token = token;
        this.callback = callback;
    }

    @Override
    public void onSuccess(SdkConfiguration result) {
        provider.uploadWrapper.deleteAttachment(result.getBearerAuthorizationHeader(), token, new DeleteResponseCallback(this, callback));
    }
}
