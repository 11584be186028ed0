// Stand-in for the Facebook SDK (no Facebook sign-in service here).
package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

/** Stand-in for the Facebook SDK: no Facebook sign-in service here, so nobody is ever signed in. A Graph request: answered with no user and an error. */
public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(GraphJSONObjectCallback callback) {
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        if (callback != null) {
            callback.onCompleted(null, new GraphResponse("No Facebook service on this device"));
        }
    }
}
