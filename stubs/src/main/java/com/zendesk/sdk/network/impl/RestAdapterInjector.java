// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.network.impl;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Hands out the HTTP client of a scope: one per support desk URL. JSON names are snake case, and
 * answers are delivered on the main thread. A plain http:// URL (a local server) may be spoken to
 * in clear text besides the connection specs the options allow.
 */
final class RestAdapterInjector {
    private static final Map<String, Retrofit> ADAPTERS = new HashMap<>();

    private RestAdapterInjector() {
    }

    static Gson injectGson() {
        return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    }

    static OkHttpClient injectOkHttpClient(ApplicationScope scope) {
        List<ConnectionSpec> specs = new ArrayList<>(scope.getSdkOptions().getServiceOptions().getConnectionSpecs());
        if (scope.getUrl().startsWith("http://")) {
            specs.add(ConnectionSpec.CLEARTEXT);
        }
        return new OkHttpClient.Builder().connectionSpecs(specs).build();
    }

    static synchronized Retrofit injectCachedRestAdapter(ApplicationScope scope) {
        Retrofit retrofit = ADAPTERS.get(scope.getUrl());
        if (retrofit == null) {
            final Handler mainThread = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(scope.getUrl())
                    .client(injectOkHttpClient(scope))
                    .addConverterFactory(GsonConverterFactory.create(injectGson()))
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            mainThread.post(command);
                        }
                    })
                    .build();
            ADAPTERS.put(scope.getUrl(), retrofit);
        }
        return retrofit;
    }
}
