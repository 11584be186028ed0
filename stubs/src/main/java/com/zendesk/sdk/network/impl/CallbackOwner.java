// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.network.impl;

import com.zendesk.service.ZendeskCallback;

/**
 * A call that answers the caller's callback once its last step has succeeded.
 */
class CallbackOwner {
    ZendeskCallback userCallback;
}
