/*
 * Runs attachment upload and delete calls on UploadService asynchronously. Each call goes through
 * RetrofitZendeskCallbackAdapter with no extractor, so the callbacks receive the response body as
 * it arrives. The header argument is the bearer authorization header supplied by the configuration
 * callbacks.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.request.UploadResponseWrapper;
import com.zendesk.sdk.network.UploadService;
import com.zendesk.service.RetrofitZendeskCallbackAdapter;
import com.zendesk.service.ZendeskCallback;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

final class UploadServiceWrapper {
    private final UploadService service;

    public UploadServiceWrapper(UploadService service) {
        this.service = service;
    }

    /**
     * Yields a UploadResponseWrapper containing an Upload
     */
    final void uploadAttachment(String header, String filename, File file, String mimeType, ZendeskCallback<UploadResponseWrapper> zendeskCallback) {
        // The file becomes an OkHttp RequestBody whose content type comes from
        // MediaType.parse(mimeType). If that string cannot be parsed, parse returns null and the
        // body carries no content type.
        service.uploadAttachment(header, filename, RequestBody.create(MediaType.parse(mimeType), file))
                .enqueue(new RetrofitZendeskCallbackAdapter<>(zendeskCallback));
    }

    /**
     * Yields a Void object
     */
    final void deleteAttachment(String header, String token, ZendeskCallback<Void> zendeskCallback) {
        // The callback gets a Void result, so success only signals that the delete completed.
        service.deleteAttachment(header, token)
                .enqueue(new RetrofitZendeskCallbackAdapter<>(zendeskCallback));
    }
};
