// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.service;

/**
 * Wraps a callback so that it can be cancelled: once cancelled (e.g. its screen was closed) no
 * answer reaches it.
 */
public class SafeZendeskCallback<T> extends ZendeskCallback<T> {
    private final ZendeskCallback<T> callback;
    private boolean cancelled;

    public SafeZendeskCallback(ZendeskCallback<T> callback) {
        this.callback = callback;
    }

    public static <T> SafeZendeskCallback<T> from(ZendeskCallback<T> callback) {
        return new SafeZendeskCallback<>(callback);
    }

    @Override
    public void onSuccess(T result) {
        if (!cancelled && callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onError(ErrorResponse error) {
        if (!cancelled && callback != null) {
            callback.onError(error);
        }
    }

    public void cancel() {
        cancelled = true;
    }
}
