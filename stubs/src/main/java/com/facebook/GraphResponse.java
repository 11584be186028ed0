// Stand-in for the Facebook SDK (no Facebook sign-in service here).
package com.facebook;

/** Stand-in for the Facebook SDK: no Facebook sign-in service here, so nobody is ever signed in. The answer to a Graph request: always the error that no service is here. */
public class GraphResponse {
    private final String error;

    GraphResponse(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
