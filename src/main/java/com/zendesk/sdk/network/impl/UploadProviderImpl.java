/*
 * Public entry points for uploading and deleting attachments. Each first asks the BaseProvider to
 * configure the SDK, passing a callback object that carries the call's arguments. The upload or
 * delete therefore starts only once configuration succeeds and a bearer header is available. The
 * caller's callback serves as both the delegate and the final callback.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.request.UploadResponse;
import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.sdk.network.UploadProvider;
import com.zendesk.service.ZendeskCallback;

import java.io.File;

final class UploadProviderImpl implements UploadProvider {

    private final BaseProvider baseProvider;
    /**
     * Package-visible so that UploadAttachmentCallback and DeleteAttachmentCallback can call it
     * after configuration loads.
     */
    final UploadServiceWrapper uploadWrapper;

    UploadProviderImpl(BaseProvider baseProvider, UploadServiceWrapper uploadWrapper) {
        this.baseProvider = baseProvider;
        this.uploadWrapper = uploadWrapper;
    }

    @Override
    public void uploadAttachment(String filename, File file, String mimeType, ZendeskCallback<UploadResponse> callback) {
        baseProvider.configureSdk(
                new UploadAttachmentCallback(this, callback, filename, file, mimeType, callback));
    }

    @Override
    public void deleteAttachment(String token, ZendeskCallback<Void> callback) {
        baseProvider.configureSdk(new DeleteAttachmentCallback(this, callback, token, callback));
    }
}
