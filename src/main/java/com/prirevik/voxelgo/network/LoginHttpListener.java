/*
 * Receives the libGDX HTTP result of the login request and carries the helper, start time, user
 * and shard for the follow-up step.
 */
package com.prirevik.voxelgo.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;

final class LoginHttpListener implements HttpResponseListener {
    
    final ConnectionHelper helper;
    final long startTime;
    final long userId;
    final int shardId;

    LoginHttpListener(ConnectionHelper helper, long startTime, long userId, int shardId) {
        this.helper = helper;
        this.startTime = startTime;
        this.userId = userId;
        this.shardId = shardId;
    }
    
    @Override
    public final void handleHttpResponse(HttpResponse httpResponse) {
        // Status and body are read here, then handed as plain values to LoginResponseRunnable on
        // the GL thread.
        final int statusCode = httpResponse.getStatus().getStatusCode();
        final String resultAsString = httpResponse.getResultAsString();

        // Handle the response on the GL thread
        Gdx.app.postRunnable(new LoginResponseRunnable(this, statusCode, resultAsString));
    }

    @Override
    public final void failed(final Throwable t) {
        Gdx.app.error("ConnectionHelper", "Login Connection failed", t);
        helper.checkServerStatus();
    }

    @Override
    public final void cancelled() {
        Gdx.app.error("ConnectionHelper", "Login Connection cancelled");
    }
}
