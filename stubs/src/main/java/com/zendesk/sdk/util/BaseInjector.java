// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.util;

import com.zendesk.sdk.network.impl.ApplicationScope;

import java.util.Locale;

/**
 * Hands out the plain values of a client scope.
 */
public final class BaseInjector {
    private BaseInjector() {
    }

    public static Locale injectLocale(ApplicationScope scope) {
        return scope.getLocale();
    }

    public static String injectAppId(ApplicationScope scope) {
        return scope.getAppId();
    }
}
