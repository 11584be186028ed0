// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.request.UploadResponse;
import com.zendesk.service.ZendeskCallback;

import java.io.File;

/**
 * Attachments for comments.
 */
public interface UploadProvider {
    void uploadAttachment(String filename, File file, String mimeType, ZendeskCallback<UploadResponse> callback);

    void deleteAttachment(String token, ZendeskCallback<Void> callback);
}
