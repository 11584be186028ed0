/*
 * Drives the login flow: an HTTP GET to the environment's /login endpoint, whose answer
 * LoginHttpListener and LoginResponseRunnable turn into a NetworkClient connection. A server
 * status download is started when login or the connection fails. The helper owns the current
 * client, the request id from the last login response and the disconnecting flag, which the
 * runnables in this package read and reset. disconnect() sends Logout and shuts the client down at
 * most once until that flag is cleared again.
 */
package com.prirevik.voxelgo.network;

import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.GameContext;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.ServerEnvironment;
import com.prirevik.voxelgo.assetupdate.FileDownloader;
import com.prirevik.voxelgo.go_ui.dialogs.AgeGateDialog;
import com.prirevik.voxelgo.localization.DeviceInfo;
import com.prirevik.voxelgo.network.messages.Logout;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Class to facilitate the client connecting to the game server based on user id, shard id, and target environment. */
public final class ConnectionHelper {
    
    /** Flag to not attempt to shutdown more than once */
    volatile boolean disconnecting = false;
    
    /** The client that is used to connect to the server */
    NetworkClient client;
    
    /** Request id of login call (if it had one) from last login attempt */
    String requestId;
    
    /** Sends the login request to the given server environment */
    public final void requestLogin(final long userId, final int shardId, final ServerEnvironment environment) {
        DeviceInfo info = com.prirevik.voxelgo.GameHolder.game.getPlatformInfo();
        
        Map<String, String> args = new HashMap<String, String>();
        args.put("uniqueIdentifier", GameMain.nullSafeString(info.getUniqueIdentifier()));
        args.put("imei", GameMain.nullSafeString(info.getImei()));
        args.put("aPMacAddress", GameMain.nullSafeString(info.getaPMacAddress()));
        args.put("email", GameMain.nullSafeString(info.getEmail()));
        args.put("advertisingIdentifier", GameMain.nullSafeString(info.getAdvertisingIdentifier()));
        
        args.put("userID", Long.toString(userId));
        args.put("shardID", Integer.toString(shardId));
        args.put("platform", info.getPlatform().name());
        args.put("language", LocalizedStrings.getLocale().getLanguage());
        args.put("country", Locale.getDefault().getCountry());
        args.put("buildSource", GameMain.getStoreType().name());
        // Only the last three digits of the full version are sent, e.g. 1234567 becomes "567";
        // unlike ClientInfo, dev builds are not treated differently here.
        args.put("version", Integer.toString(info.getFullVersion() % 1000));
        args.put("package", GameMain.nullSafeString(info.getPackageName()));
        args.put("ageBlocked", Boolean.toString(AgeGateDialog.isUnderAge()));
        args.put("skipRedirect", Boolean.toString(false));
        
        // The arguments are form-encoded into a GET to the base URL, web port and /login, with a
        // 10 second timeout.
        HttpRequest httpRequest = new HttpRequestBuilder()
                .newRequest()
                .method("GET")
                .url(environment.getBaseUrl() + ":" + environment.getWebPort() + "/login")
                .formEncodedContent(args)
                .timeout(10000)
                .build();
        
        // The start time travels with the listener so LoginResponseRunnable can log how long the
        // response took.
        final long start = System.currentTimeMillis();
        Gdx.app.log("GameMain", "sending login request: " + httpRequest.getUrl());
        // The listener is called off the GL thread and moves response handling onto it.
        Gdx.net.sendHttpRequest(httpRequest, new LoginHttpListener(this, start, userId, shardId));
    }
    
    public final void checkServerStatus() {
        // Download errors go only to ServerStatusErrorHandler; ServerStatusListener chooses
        // between a server-down prompt and a generic connection failure.
        FileDownloader downloader = new FileDownloader(GameContext.getDownloadDirectory(), new ServerStatusErrorHandler(this));
        // The file name includes the build id, so each build checks its own status file.
        String checkURL = "http://serverstatus.example/pqServerDown_" + com.prirevik.voxelgo.GameHolder.game.getBuildId() + ".txt";

        ServerStatusListener sersYaListener = new ServerStatusListener(this, downloader);
        downloader.download(checkURL, sersYaListener);
    }
    
    public final boolean disconnect() {
        // Only the first call acts; later calls return false until setDisconnecting(false) or a
        // completed client info send clears the flag. With no client, the flag is still set and
        // false is returned.
        if (!disconnecting) {
            disconnecting = true;
            if (client != null) {
                Logout logoutMessage = new Logout();
                // Logout goes through send(), so it is queued rather than written if the client
                // has a pending task.
                client.send(logoutMessage);
                // iOS waits at most 50 ms per executor and leaves the connection open; other
                // platforms wait up to 5 s per executor and then disconnect.
                if (Gdx.app.getType() == ApplicationType.iOS) {
                    // No draining on iOS
                    client.shutdown(false, 100);
                } else {
                    client.shutdown(true, 10000);
                }
                return true;
            }
        }

        return false;
    }
    
    /**
     * Lets callers reset the flag that gates both disconnect() and ClientInfoRunnable.
     */
    public final void setDisconnecting(boolean disconnecting) {
        this.disconnecting = disconnecting;
    }

}
