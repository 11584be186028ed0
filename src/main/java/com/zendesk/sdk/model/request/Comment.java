package com.zendesk.sdk.model.request;

import java.util.Date;

/**
 * A comment on a request.
 */
public class Comment {
    private Long id;
    private String body;
    private Long authorId;
    private Date createdAt;

    public Long getId() {
        return id;
    }

    public String getBody() {
        return body;
    }

    public Long getAuthorId() {
        return authorId;
    }

    public void setAuthorId(Long authorId) {
        this.authorId = authorId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }
}
