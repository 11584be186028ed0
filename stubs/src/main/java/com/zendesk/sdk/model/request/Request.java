// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.model.request;

import java.io.Serializable;

/**
 * A support request (ticket) as the support desk keeps it.
 */
public class Request implements Serializable {
    private String id;
    private Long requesterId;
    private String status;
    private String subject;
    private String description;
    private Integer commentCount;
    private EndUserComment comment;

    public String getId() {
        return id;
    }

    public Long getRequesterId() {
        return requesterId;
    }

    public String getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setComment(EndUserComment comment) {
        this.comment = comment;
    }
}
