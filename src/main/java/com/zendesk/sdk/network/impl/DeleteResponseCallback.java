/*
 * Forwards a successful attachment delete, with its Void result, to the callback held by the
 * parent DeleteAttachmentCallback. If that callback is null, the success is dropped.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.service.ZendeskCallback;

final class DeleteResponseCallback extends DelegatingCallback<Void> {

    private DeleteAttachmentCallback parent;

    DeleteResponseCallback(DeleteAttachmentCallback deleteAttachmentCallback, ZendeskCallback delegate) {
        super(delegate);
        this.parent = deleteAttachmentCallback;
    }

    @Override
    public void onSuccess(Void result) {
        if (parent.callback != null) {
            parent.callback.onSuccess(result);
        }
    }
}
