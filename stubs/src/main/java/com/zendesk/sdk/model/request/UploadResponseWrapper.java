// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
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
