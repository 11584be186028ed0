/*
 * Delivers the Upload inside a successful UploadResponseWrapper to the callback held by the parent
 * UploadAttachmentCallback. If that callback is null, the result is dropped.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.request.UploadResponseWrapper;
import com.zendesk.service.ZendeskCallback;

final class UploadResponseCallback extends DelegatingCallback<UploadResponseWrapper> {

    private UploadAttachmentCallback parent;

    UploadResponseCallback(UploadAttachmentCallback uploadAttachmentCallback, ZendeskCallback delegate) {
        super(delegate);
        this.parent = uploadAttachmentCallback;

    }

    @Override
    public void onSuccess(UploadResponseWrapper result) {
        if (parent.callback != null) {
            parent.callback.onSuccess(result.getUpload());
        }
    }
}
