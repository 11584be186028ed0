package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.request.Comment;
import com.zendesk.sdk.model.request.Request;
import com.zendesk.service.ZendeskCallback;

import java.util.Date;

/**
 * Turns the Request returned after adding a comment into a Comment for the caller.
 */
final class RequestToCommentCallback extends DelegatingCallback<Request> {

    private DefaultBaseProvider provider;
    private ZendeskCallback<Comment> callback;

    RequestToCommentCallback(DefaultBaseProvider provider, ZendeskCallback delegate, ZendeskCallback<Comment> callback) {
        super(delegate);
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Request result) {
        // Runs before the callback check, so the stored count updates even when the callback is
        // null.
        provider.requestStorage.setCommentCount(result.getId(), result.getCommentCount());
        // In order to return only a comment, we can only send back part of the request data. Our:
        // - author
        // - created at
        Comment resultComment = new Comment();
        resultComment.setAuthorId(result.getRequesterId());
        // Uses the device's current time; no timestamp is read from the result.
        resultComment.setCreatedAt(new Date());

        if (callback != null) {
            callback.onSuccess(resultComment);
        }
    }
}
