/*
 * Builds a ClientInfo message from device, display, locale and account state and sends it to the
 * server over the helper's NetworkClient. LoginResponseRunnable creates one as the client's
 * connected handler, so the message carries isReconnect true. It is sent as a system message,
 * which NetworkClient writes at once even while other messages are held in its pending queue. Core
 * handlers are registered before the send and game handlers after it. The helper's disconnecting
 * flag both gates the run and is cleared once the send has been handed off.
 */
package com.prirevik.voxelgo.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics.DisplayMode;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.net.ConnectionException;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.data.StatsRegistry;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.go_ui.dialogs.AgeGateDialog;
import com.prirevik.voxelgo.localization.DeviceInfo;
import com.prirevik.voxelgo.network.messages.ClientInfo;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Keeps the login's user and shard for a later run; the helper supplies the client, the login
 * request id and the disconnecting flag.
 */
final class ClientInfoRunnable implements Runnable {
    
    private ConnectionHelper helper;
    private long userId;
    private int shardId;

    ClientInfoRunnable(ConnectionHelper helper, long userId, int shardId) {
        this.helper = helper;
        this.userId = userId;
        this.shardId = shardId;
    }

    @Override
    public final void run() {              
        // A disconnect in progress means the client is shutting down, so nothing is sent and no
        // handlers are registered.
        if (helper.disconnecting) {
            Gdx.app.error("ConnectionHelper", "Disconnected at client info send");
            return;
        }
        
        // Prefer the user id from the stored player state when it is set
        PlayerData ps = com.prirevik.voxelgo.GameHolder.game.getPlayer();
        // Example: a stored player whose getLastUpdate() is 0, or no player at all, falls back to
        // the user id given at construction.
        long resolvedId = ps != null && ps.getLastUpdate() != 0 ? ps.getLastUpdate() : userId;
        
        // A ConnectionException from any call below is logged and the rest of the block is
        // skipped, so game handlers stay unregistered and disconnecting keeps its value.
        try {
            DeviceInfo info = com.prirevik.voxelgo.GameHolder.game.getPlatformInfo();
            
            // Tell platform services that the network provider is ready
            com.prirevik.voxelgo.GameHolder.game.getPlatformServices().networkProviderInitialized();
             
            // Register core handlers
            com.prirevik.voxelgo.GameHolder.game.registerCoreHandlers();
            
            ClientInfo clientInfo = new ClientInfo();
            clientInfo.platform = info.getPlatform();
            // Dev builds drop the first three decimal digits and release builds keep the last
            // three: full version 1234567 gives 4567 in dev and 567 otherwise. In dev, a full
            // version of three digits or fewer makes parseInt throw NumberFormatException, which
            // the catch below does not handle.
            clientInfo.version = GameHelper.isDev() ?
                    Integer.parseInt(Integer.toString(info.getFullVersion()).substring(3)) :
                        info.getFullVersion() % 1000;
            clientInfo.buildId = com.prirevik.voxelgo.GameHolder.game.getBuildId();
            clientInfo.country = Locale.getDefault().getCountry();
            clientInfo.timeOffset = (int) com.prirevik.voxelgo.GameHolder.game.getPlatformServices().getTimeZoneOffset();
            clientInfo.timeZone = TimeZone.getDefault().getID();
            clientInfo.sDKVersion = info.getsDKVersion();
            clientInfo.uniqueIdentifier = GameMain.nullSafeString(info.getUniqueIdentifier());
            clientInfo.phoneName = GameMain.nullSafeString(info.getPhoneName());
            clientInfo.aPSSID = GameMain.nullSafeString(info.getaPSSID());
            clientInfo.aPMacAddress = GameMain.nullSafeString(info.getaPMacAddress());
            clientInfo.isConnectedToWiFi = info.isConnectedToWiFi();
            clientInfo.isConnectedToCell = info.isConnectedToCell();
            clientInfo.carrierName = GameMain.nullSafeString(info.getCarrierName());
            clientInfo.networkType = GameMain.nullSafeString(info.getNetworkType());
            clientInfo.systemDescription = GameMain.nullSafeString(info.getSystemDescription());
            clientInfo.imei = GameMain.nullSafeString(info.getImei());
            clientInfo.advertisingIdentifier = GameMain.nullSafeString(info.getAdvertisingIdentifier());
            clientInfo.limitAdTracking = info.limitAdTracking();
            clientInfo.dPIX = Gdx.graphics.getPpiX();
            clientInfo.dPIY = Gdx.graphics.getPpiY();
            clientInfo.systemVersion = GameMain.nullSafeString(info.getSystemVersion());
            clientInfo.fullVersion = info.getFullVersion();
            DisplayMode displayMode = Gdx.graphics.getDisplayMode();
            // Width takes the longer side and height the shorter, so a 1080 by 1920 portrait mode
            // and a 1920 by 1080 landscape mode both report 1920 by 1080.
            int width = Math.max(displayMode.width, displayMode.height);
            int height = Math.min(displayMode.width, displayMode.height);
            clientInfo.screenWidth = width;
            clientInfo.screenHeight = height;
            // The UI size is the current surface size from Gdx.graphics, which can differ from the
            // display mode read above.
            clientInfo.uiWidth = Gdx.graphics.getWidth();
            clientInfo.uiHeight = Gdx.graphics.getHeight();
            clientInfo.screenDensity = Gdx.graphics.getDensity();
            clientInfo.phoneModel = GameMain.nullSafeString(info.getPhoneModel());
            clientInfo.referalData = GameMain.nullSafeString(info.getReferalData());
            clientInfo.registrationID = GameMain.nullSafeString(info.getRegistrationID());
            clientInfo.packageName = GameMain.nullSafeString(info.getPackageName());
            clientInfo.language = Locale.getDefault().getLanguage();
            clientInfo.screenSize = info.getScreenSize();
            clientInfo.buildLabel = GameMain.nullSafeString(com.prirevik.voxelgo.GameHolder.game.getBuildLabel());
            // True here, where PostLoginRunnable sends the same message with false.
            clientInfo.isReconnect = true;
            clientInfo.signature = info.getSignature();
            clientInfo.buildSource = GameMain.getStoreType();
            clientInfo.privateLoginInfo.email = GameMain.nullSafeString(info.getEmail());
            clientInfo.notifyEnabled = com.prirevik.voxelgo.GameHolder.game.getNotifyEnabled();
            // Carries the request id that LoginResponseRunnable saved from the login JSON
            // response.
            clientInfo.loginRequestID = GameMain.nullSafeString(helper.requestId);
            clientInfo.userID = resolvedId;
            clientInfo.shardID = shardId;
            clientInfo.userAge = AgeGateDialog.getStoredAge();
            clientInfo.statVersions.putAll(StatsRegistry.getTimestamps());
            
            Gdx.app.log("ConnectionHelper", "Sending ClientInfo with shard: " + shardId + " user: " + resolvedId);
            // The system flag true makes NetworkClient execute the send at once instead of
            // queueing it behind a pending task.
            helper.client.sendMessage(clientInfo, true);
            
            com.prirevik.voxelgo.GameHolder.game.registerGameHandlers();
            
            // Clearing the flag here lets a later disconnect() act again.
            helper.disconnecting = false;
        } catch (ConnectionException gex) {
            Gdx.app.error("ConnectionHelper", "Failed to send client info and setup listeners", gex);
        }
    }

}
