package com.zendesk.sdk.model.request;

/**
 * The answer to an upload: the upload under "upload".
 */
public class UploadResponseWrapper {
    private UploadResponse upload;

    public UploadResponse getUpload() {
        return upload;
    }
}
