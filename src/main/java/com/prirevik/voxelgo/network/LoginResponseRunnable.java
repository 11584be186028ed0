/*
 * Interprets the login server's reply on the GL thread. A 200 response must carry JSON with status
 * and data fields. Status good means data is a host:port pair, and a new NetworkClient is created,
 * installed in the game and connected. Status redirect names another ServerEnvironment, and the
 * login is repeated against it. A malformed 200 response produces an alert and stops, and any
 * other HTTP status starts a server status check.
 */
package com.prirevik.voxelgo.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.SerializationException;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.ServerEnvironment;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.ChangeServer;

final class LoginResponseRunnable implements Runnable {

    private LoginHttpListener listener;
    private int statusCode; 
    private String resultText;
    
    LoginResponseRunnable(LoginHttpListener listener, int statusCode, String resultText) {
        this.listener = listener;
        this.statusCode = statusCode;
        this.resultText = resultText;
    }
    
    @Override
    public final void run() {
        // The time elapsed since the request was sent is formatted for the log.
        Gdx.app.log("ConnectionHelper", "Have login response after "
                + LocalizedStrings.formatDurationWithFallback(System.currentTimeMillis() - listener.startTime, 4, null));
        
        ConnectionHelper helper = listener.helper;
        
        final long userId = listener.userId;
        final int shardId = listener.shardId;
        
        Gdx.app.log("GameMain", "handling login response: user " + userId + ", shard " + shardId + ", code " + statusCode + ", " + resultText);
        if (statusCode == 200) {
            // Login sucess
            if (resultText == null) {
                com.prirevik.voxelgo.GameHolder.game.showAlert(AboutLabels.loginEmptyResponse);
                return;
            }

            JsonValue response;
            try {
                // A SerializationException is folded into a null result, so both cases reach the
                // invalid-JSON alert.
                response = new JsonReader().parse(resultText);
            } catch (SerializationException e) {
                response = null;
            }
            if (response == null) {
                com.prirevik.voxelgo.GameHolder.game.showAlert(AboutLabels.loginInvalidJson);
                return;
            }

            if (!response.has("status")) {
                com.prirevik.voxelgo.GameHolder.game.showAlert(AboutLabels.loginMissingStatus);
                return;
            }
            if (!response.has("data")) {
                com.prirevik.voxelgo.GameHolder.game.showAlert(AboutLabels.loginMissingData);
                return;
            }

            String status = response.require("status").asString();
            String data = response.require("data").asString();
            // requestID is optional; a null here is later passed through nullSafeString into
            // ClientInfo.
            helper.requestId = response.getString("requestID", null);

            // Any status other than good or redirect ends the method with no alert and no
            // connection.
            if (status.equals("good")) {
                // valid shard and user for this server
                final ChangeServer changeServer = new ChangeServer();
                // Example: data "gamehost:7000" gives host gamehost and port 7000. Data without a
                // colon throws ArrayIndexOutOfBoundsException, and a non-numeric port throws
                // NumberFormatException.
                final String[] parts = data.split(":");
                changeServer.host = parts[0];
                changeServer.port = Integer.parseInt(parts[1]);
                // ServerCheckRunnable becomes the client's failure handler and ClientInfoRunnable
                // its connected handler; the new client replaces helper.client and is given to the
                // game before connecting.
                helper.client = new NetworkClient(new ServerCheckRunnable(helper), new ClientInfoRunnable(helper, userId, shardId));
                com.prirevik.voxelgo.GameHolder.game.setNetwork(helper.client);
                if (changeServer != null) {
                    helper.client.setServerAddress(changeServer.host, changeServer.port);
                } else {
                    helper.client.setServerAddress(GameConfig.environment.getHost(), GameConfig.environment.getGamePort());
                }
                // connect() only queues a ConnectTask, and only when an environment other than
                // NONE is configured.
                helper.client.connect(
                        new PostLoginRunnable(helper, userId, shardId),
                        new ConnectionIssueRunnable(helper)
                );
            } else if (status.equals("redirect")) {
                // valid shard and user, but for a different server environment
                ServerEnvironment serverEnv = GameHelper.enumByName(ServerEnvironment.class, data, ServerEnvironment.DEV);
                com.prirevik.voxelgo.GameHolder.game.setContentUrl(serverEnv.getContentUrl());
                // The login is repeated against the redirected environment, starting another HTTP
                // round trip with the same user and shard.
                helper.requestLogin(userId, shardId, serverEnv);
            }
        } else {
            // login failure of some sort
            Gdx.app.error("ConnectionHelper", "Got status " + statusCode + " from login request");
            // Non-200 replies are treated like a failed request.
            helper.checkServerStatus();
        }        
    }

}
