/*
 * Sends the first ClientInfo after a fresh login, then any pending referral data.
 * LoginResponseRunnable passes it to NetworkClient.connect with the same user and shard used for
 * the login. It fills the same device, display and locale fields as ClientInfoRunnable, but marks
 * the message as not a reconnect and always uses the constructor's user id. It sends the message
 * as a normal one, so it is queued while the client has a pending task. Unlike ClientInfoRunnable,
 * it does not check the disconnecting flag before starting.
 */
package com.prirevik.voxelgo.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics.DisplayMode;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.net.ConnectionException;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.data.StatsRegistry;
import com.prirevik.voxelgo.go_ui.dialogs.AgeGateDialog;
import com.prirevik.voxelgo.localization.DeviceInfo;
import com.prirevik.voxelgo.network.messages.ClientInfo;
import com.prirevik.voxelgo.network.messages.ReferralTrackingMessage;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Keeps the login's user and shard; the helper supplies the client, the login request id and the
 * disconnecting flag.
 */
final class PostLoginRunnable implements Runnable {

    private ConnectionHelper helper;
    private long userId;
    private int shardId;
    PostLoginRunnable(ConnectionHelper helper, long userId, int shardId) {
        this.helper = helper;
        this.userId = userId;
        this.shardId = shardId;
    }

    @Override
    public final void run() {
        // A ConnectionException from any step in this block skips the rest of it, leaving game
        // handlers unregistered and disconnecting unchanged, but the referral step after the block
        // still runs.
        try {
            DeviceInfo info = com.prirevik.voxelgo.GameHolder.game.getPlatformInfo();
            
            // Tell platform services that the network provider is ready
            com.prirevik.voxelgo.GameHolder.game.getPlatformServices().networkProviderInitialized();
             
            // Register core handlers
            com.prirevik.voxelgo.GameHolder.game.registerCoreHandlers();
            
            ClientInfo clientInfo = new ClientInfo();
            clientInfo.platform = info.getPlatform();
            // Dev builds drop the first three decimal digits and release builds keep the last
            // three: 1234567 gives 4567 in dev and 567 otherwise. In dev, a full version of three
            // digits or fewer makes parseInt throw NumberFormatException, which is not caught
            // below.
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
            // The longer side becomes the width, so portrait 1080 by 1920 and landscape 1920 by
            // 1080 both report 1920 by 1080.
            int width = Math.max(displayMode.width, displayMode.height);
            int height = Math.min(displayMode.width, displayMode.height);
            clientInfo.screenWidth = width;
            clientInfo.screenHeight = height;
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
            // False here, where ClientInfoRunnable sends true.
            clientInfo.isReconnect = false;
            clientInfo.signature = info.getSignature();
            clientInfo.buildSource = GameMain.getStoreType();
            clientInfo.privateLoginInfo.email = GameMain.nullSafeString(info.getEmail());
            clientInfo.notifyEnabled = com.prirevik.voxelgo.GameHolder.game.getNotifyEnabled();
            // Carries the request id that LoginResponseRunnable saved from the login JSON.
            clientInfo.loginRequestID = GameMain.nullSafeString(helper.requestId);
            clientInfo.userID = userId;
            clientInfo.shardID = shardId;
            clientInfo.userAge = AgeGateDialog.getStoredAge();
            clientInfo.statVersions.putAll(StatsRegistry.getTimestamps());

            Gdx.app.log("ConnectionHelper", "Sending ClientInfo with shard: " + shardId + " user: " + userId);
            // The system flag false means this message waits in NetworkClient's queue if a pending
            // task is set.
            helper.client.sendMessage(clientInfo, false);
            com.prirevik.voxelgo.GameHolder.game.registerGameHandlers();
            // Clearing the flag lets a later disconnect() act again.
            helper.disconnecting = false;
        } catch (ConnectionException gex) {
            Gdx.app.error("ConnectionHelper", "Failed to send client info and setup listeners", gex);
        }
                
        // The game's pending popup text is used as the referral data; when it is null, no tracking
        // message is sent.
        String referralData = com.prirevik.voxelgo.GameHolder.game.getPendingPopupText();
        if (referralData != null) {
            ReferralTrackingMessage referralTracking = new ReferralTrackingMessage();
            referralTracking.deviceID = com.prirevik.voxelgo.GameHolder.game.getPlatformInfo().getDeviceID();
            referralTracking.referralData = referralData;
            // Goes through the same send path as the ClientInfo above, and is sent even when that
            // block failed.
            helper.client.send(referralTracking);
        }
    }

}
