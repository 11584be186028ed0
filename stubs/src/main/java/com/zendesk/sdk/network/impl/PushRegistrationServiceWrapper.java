// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.PushRegistrationService;

/**
 * Thin layer over PushRegistrationService.
 */
final class PushRegistrationServiceWrapper {
    private final PushRegistrationService service;

    PushRegistrationServiceWrapper(PushRegistrationService service) {
        this.service = service;
    }
}
