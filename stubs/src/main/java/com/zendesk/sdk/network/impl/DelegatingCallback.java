// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.network.impl;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

/**
 * A step of a call chain: its own success is handled by the subclass, while any error goes
 * straight on to the caller's callback (when there is one).
 */
abstract class DelegatingCallback<T> extends ZendeskCallback<T> {
    private final ZendeskCallback delegate;

    DelegatingCallback(ZendeskCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onError(ErrorResponse error) {
        if (delegate != null) {
            delegate.onError(error);
        }
    }
}
