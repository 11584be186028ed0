/*
 * Turns an Identity into an access token request on the AccessService and hands the result to a
 * ZendeskCallback. The two token methods build the same request body and differ only in which
 * service call they enqueue. One shared extractor reduces the response body to its AccessToken
 * before the callback sees it.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.access.AccessToken;
import com.zendesk.sdk.model.access.AuthenticationRequestWrapper;
import com.zendesk.sdk.model.access.AuthenticationResponse;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.network.AccessService;
import com.zendesk.service.RetrofitZendeskCallbackAdapter;
import com.zendesk.service.RetrofitZendeskCallbackAdapter.RequestExtractor;
import com.zendesk.service.ZendeskCallback;

/**
 * Wraps a {{@link AccessService}} in order to allow us to call the desired
 * methods using a callback and fire the callback with the an access token.
 *
 */
final class AccessServiceWrapper {

    private final AccessService accessService;

    /**
     * AuthenticationExtractor keeps no state, so one static instance serves every request of every
     * wrapper.
     */
    private static final RequestExtractor<AuthenticationResponse, AccessToken> authenticationExtractor = new AuthenticationExtractor();

    public AccessServiceWrapper(AccessService accessService) {
        this.accessService = accessService;
    }

    final void getAuthToken(Identity identity, ZendeskCallback<AccessToken> callback) {
        final AuthenticationRequestWrapper wrapper = new AuthenticationRequestWrapper();
        wrapper.setUser(identity);
        // enqueue runs the Retrofit call asynchronously, so this method returns before the
        // callback fires.
        accessService.getAuthToken(wrapper).enqueue(new RetrofitZendeskCallbackAdapter<>(callback, authenticationExtractor));
    }

    final void getAnonymousAuthToken(Identity identity, ZendeskCallback<AccessToken> callback) {
        final AuthenticationRequestWrapper wrapper = new AuthenticationRequestWrapper();
        wrapper.setUser(identity);
        accessService.getAuthTokenForAnonymous(wrapper).enqueue(new RetrofitZendeskCallbackAdapter<>(callback, authenticationExtractor));
    }
}
