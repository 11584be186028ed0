// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.model.request;

import java.util.Date;

/**
 * A comment on a request.
 */
public class Comment {
    private Long authorId;
    private Date createdAt;

    public void setAuthorId(Long authorId) {
        this.authorId = authorId;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }
}
