/*
 * Answers every method call made on a dynamic proxy for a service interface by logging that
 * Zendesk is not initialised and failing the call's ZendeskCallback, if it has one. The message
 * names the interface and method, for example UserProvider#getUser(...) for a getUser call on a
 * UserProvider proxy.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.logger.Logger;
import com.zendesk.service.ErrorResponseAdapter;
import com.zendesk.service.ZendeskCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Locale;

final class UninitialisedSdkHandler extends Object implements InvocationHandler {

    private Class serviceClass;

    UninitialisedSdkHandler(Class serviceClass) {
        this.serviceClass = serviceClass;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        ZendeskCallback callback = null;

        // A proxy passes null args for methods without parameters, hence the empty array; only the
        // first ZendeskCallback argument is notified.
        for (Object obj : args != null ? args : new Object[0]) {
            if (obj instanceof ZendeskCallback) {
                callback = (ZendeskCallback)obj;
                break;
            }
        }

        String simpleClassName = this.serviceClass.getSimpleName();
        String errorMessage = String.format(Locale.US, "Zendesk not initialised! You tried to call: %s#%s(...)",
                simpleClassName, method.getName());
        Logger.d(simpleClassName, errorMessage);
        if (callback != null) {
            callback.onError(new ErrorResponseAdapter(errorMessage));
        }

        // No method result is produced; callers receive null.
        return null;
    }
}
