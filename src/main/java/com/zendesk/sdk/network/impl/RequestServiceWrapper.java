/*
 * Thin asynchronous layer over RequestService. Each method builds the service call, enqueues it,
 * and routes the outcome into a ZendeskCallback through RetrofitZendeskCallbackAdapter. Where the
 * response body only wraps the useful value, an extractor unwraps it, so the callback receives a
 * Request or a List<Request> directly. getComments and getRequest pass the body through unchanged.
 * Enqueued Retrofit calls do not block the caller; results arrive later through the callback.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.request.CommentsResponse;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.model.request.CreateRequestWrapper;
import com.zendesk.sdk.model.request.EndUserComment;
import com.zendesk.sdk.model.request.Request;
import com.zendesk.sdk.model.request.RequestResponse;
import com.zendesk.sdk.model.request.UpdateRequestWrapper;
import com.zendesk.sdk.network.RequestService;
import com.zendesk.service.RetrofitZendeskCallbackAdapter;
import com.zendesk.service.ZendeskCallback;

import java.util.List;

final class RequestServiceWrapper {
    /**
     * Every method sends its call through this service.
     */
    private final RequestService service;

    RequestServiceWrapper(RequestService service) {
        this.service = service;
    }

    /**
     * Creates a request.
     * Yields the created Request
     */
    public void createRequest(String header, String mobileSdkAppId, CreateRequest request,
                              ZendeskCallback<Request> callback) {
        // The service call takes a wrapper body, so the bare CreateRequest is placed inside a
        // CreateRequestWrapper first.
        CreateRequestWrapper wrapper = new CreateRequestWrapper();
        wrapper.setRequest(request);
        // The reply body is a RequestResponse; RequestResponseExtractor unwraps it so the callback
        // gets the created Request itself.
        service.createRequest(header, mobileSdkAppId, wrapper)
                .enqueue(new RetrofitZendeskCallbackAdapter<>(callback, new RequestResponseExtractor(this)));
    }

    /**
     * Yields a List<Request>
     */
    final void getAllRequests(String header, String mobileSdkAppId, String status, ZendeskCallback<List<Request>> callback) {
        // RequestsExtractor turns the RequestsResponse into its list of requests; the status
        // string is passed to the service as given.
        service.getAllRequests(header, mobileSdkAppId, status)
                .enqueue(new RetrofitZendeskCallbackAdapter<>(callback, new RequestsExtractor(this)));
    }

    /**
     * Yields a List<Request>
     */
    final void getManyRequests(String header, String mobileSdkAppId, String requestIds, String status, ZendeskCallback<List<Request>> callback) {
        // requestIds is a single string handed to the service unchanged; ManyRequestsExtractor
        // unwraps the list the same way RequestsExtractor does.
        service.getManyRequests(header, mobileSdkAppId, requestIds, status)
                .enqueue(new RetrofitZendeskCallbackAdapter<>(callback, new ManyRequestsExtractor(this)));
    }

    /**
     * Yields a CommentsResponse
     */
    final void getComments(String header, String mobileSdkAppId, ZendeskCallback<CommentsResponse> callback) {
        // No extractor is given, so the callback receives the CommentsResponse body itself.
        service.getComments(header, mobileSdkAppId)
                .enqueue(new RetrofitZendeskCallbackAdapter<>(callback));
    }

    /**
     * Yields the updated Request
     */
    final void addComment(String header, String mobileSdkAppId, EndUserComment comment, ZendeskCallback<Request> callback) {
        // The update body is a fresh Request carrying only the comment; all its other fields keep
        // the defaults of new Request().
        UpdateRequestWrapper wrapper = new UpdateRequestWrapper();
        Request request = new Request();
        request.setComment(comment);
        wrapper.setRequest(request);
        // UpdateRequestExtractor casts the reply to UpdateRequestWrapper and returns its Request,
        // so the callback sees the updated request.
        service.addComment(header, mobileSdkAppId, wrapper)
                .enqueue(new RetrofitZendeskCallbackAdapter<>(callback, new UpdateRequestExtractor(this)));
    }

    /**
     * Yields a RequestResponse
     */
    final void getRequest(String header, String requestId, ZendeskCallback<RequestResponse> callback) {
        // No extractor here; RequestFetchCallback's RequestResponseCallback does the unwrapping
        // instead.
        service.getRequest(header, requestId)
                .enqueue(new RetrofitZendeskCallbackAdapter<>(callback));
    }
}
