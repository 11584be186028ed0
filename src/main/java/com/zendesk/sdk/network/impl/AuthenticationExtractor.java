/*
 * Pulls the AccessToken out of an AuthenticationResponse so RetrofitZendeskCallbackAdapter can
 * hand callbacks the token instead of the whole response body.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.access.AccessToken;
import com.zendesk.sdk.model.access.AuthenticationResponse;
import com.zendesk.service.RetrofitZendeskCallbackAdapter.RequestExtractor;

final class AuthenticationExtractor implements RequestExtractor<AuthenticationResponse, AccessToken> {
    @Override
    public AccessToken extract(AuthenticationResponse response) {
        return response.getAuthentication();
    }
}
