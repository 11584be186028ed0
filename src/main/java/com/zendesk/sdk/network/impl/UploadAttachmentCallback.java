/*
 * Once SDK configuration has loaded, uploads a file through the provider's upload wrapper with the
 * bearer header, filename and MIME type. The UploadResponseWrapper reply goes to
 * UploadResponseCallback, which uses this object's callback field to deliver the Upload inside. No
 * conversations check is made before uploading.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.sdk.model.request.UploadResponse;
import com.zendesk.service.ZendeskCallback;

import java.io.File;

final class UploadAttachmentCallback extends DelegatingCallback<SdkConfiguration> {

    private UploadProviderImpl provider;
    private String filename;
    private File file;
    private String mimeType;
    /**
     * Package-visible and final so that UploadResponseCallback can read it through its parent
     * reference.
     */
    final ZendeskCallback<UploadResponse> callback;

    UploadAttachmentCallback(UploadProviderImpl provider, ZendeskCallback delegate, String filename, File file, String mimeType, ZendeskCallback<UploadResponse> callback) {
        super(delegate);
        this.provider = provider;
        this.filename = filename;
        this.file = file;
        this.mimeType = mimeType;
        this.callback = callback;
    }

    @Override
    public void onSuccess(SdkConfiguration result) {
        provider.uploadWrapper.uploadAttachment(result.getBearerAuthorizationHeader(), filename, file, mimeType, new UploadResponseCallback(this, callback));
    }
}
