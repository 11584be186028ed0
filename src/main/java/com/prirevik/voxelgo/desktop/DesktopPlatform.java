/*
 * Supplies the host services and device details the game asks for on a desktop; the launcher
 * passes one instance for every role. Most services do nothing or only log. The real work is
 * opening links, logging silent exceptions, the time-zone offset, and a device id kept across runs
 * in preferences. networkProviderInitialized gives the game one refusing sign-in per login type.
 * createPurchasingInterface hands out a store that becomes set up on initializePurchasing but
 * fails every purchase.
 */
package com.prirevik.voxelgo.desktop;

import com.badlogic.gdx.Gdx;
import com.prirevik.common.ui.textfield.NativeKeyboard;
import com.prirevik.grunt.net.GruntException;
import com.prirevik.voxelgo.OfferwallService;
import com.prirevik.voxelgo.PlatformBridge;
import com.prirevik.voxelgo.ZendeskSupport;
import com.prirevik.voxelgo.game.data.misc.SupportLinkKey;
import com.prirevik.voxelgo.game.data.misc.SupportLinks;
import com.prirevik.voxelgo.go_ui.Callback;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.localization.ClientErrorType;
import com.prirevik.voxelgo.localization.DeviceInfo;
import com.prirevik.voxelgo.network.messages.LoginType;
import com.prirevik.voxelgo.network.messages.Platform;
import com.prirevik.voxelgo.network.NetworkClient;
import com.prirevik.voxelgo.purchase.PurchaseService;
import com.prirevik.voxelgo.social.SignInCallback;
import com.prirevik.voxelgo.social.SocialAccounts;
import com.prirevik.voxelgo.social.SocialService;
import com.prirevik.voxelgo.social.UserInfoCallback;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The desktop host's services and its description of the machine. A desktop has no store, push
 * service, help desk, offerwall or sign-in service: those calls are logged and do nothing, the
 * store answers that nothing is paid and each sign-in fails.
 */
final class DesktopPlatform implements PlatformBridge, ZendeskSupport, OfferwallService, DeviceInfo {

    private static final String TAG = "DesktopPlatform";

    /** Identifies this installation; kept in the preferences once the game has started. */
    private String deviceId;

    @Override
    public void loadURL(String url) {
        // Hands the url to the desktop backend, which opens it with the system's default handler.
        Gdx.net.openURI(url);
    }

    @Override
    public void systemLog(String message) {
        Gdx.app.log(TAG, message);
    }

    @Override
    public void sendIssueEmail(String address, String subject, String body, String details) {
        // Nothing is sent: only the address and subject are logged, and the body and details are
        // dropped.
        Gdx.app.log(TAG, "issue email to " + address + ": " + subject);
    }

    @Override
    public void registerForPushNotifications() {
    }

    @Override
    public void setWakeLock(boolean enabled) {
    }

    @Override
    public long getTimeZoneOffset() {
        // Offset from UTC in milliseconds at this instant, so daylight saving is included; a zone
        // at UTC+2 gives 7200000.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis());
    }

    @Override
    public void scheduleNotifs() {
    }

    /**
     * Once the game is connected, gives it the sign-in services that its account screens offer off
     * iOS (Facebook, Google+, Google sign-in, as the Android launcher sets them). A desktop has none
     * of them: each one refuses every sign-in.
     */
    @Override
    public void networkProviderInitialized() {
        SocialAccounts social = com.prirevik.voxelgo.GameHolder.game.getSocialServices();
        social.setFacebook(new RefusedSignIn(LoginType.FACEBOOK));
        social.setGooglePlus(new RefusedSignIn(LoginType.GOOGLE_PLUS));
        social.setGoogleSignIn(new RefusedSignIn(LoginType.GOOGLE_SIGN_IN));
    }

    @Override
    public void queueNotification(String key, long time, String message) {
    }

    @Override
    public void removeQueuedNotification(String key) {
    }

    @Override
    public void asyncUpdateAvailable(Runnable onUpdate) {
    }

    @Override
    public boolean shouldRestrictDataUsage() {
        // Never asks the game to restrict data use.
        return false;
    }

    @Override
    public void openReviewApp() {
    }

    @Override
    public PurchaseService createPurchasingInterface() {
        // A new store on each call; its set-up flag belongs to that instance only.
        return new UnpaidStore();
    }

    @Override
    public boolean openApp(String packageName, boolean openStore) {
        // Reports that nothing was opened, whatever openStore says.
        return false;
    }

    @Override
    public void handleSilentException(Throwable throwable) {
        // Logged at error level with the stack trace.
        Gdx.app.error(TAG, "silent exception", throwable);
    }

    @Override
    public void handleSilentException(Throwable throwable, ClientErrorType type) {
        // As above, with the error type's text added to the message.
        Gdx.app.error(TAG, "silent exception (" + type + ")", throwable);
    }

    @Override
    public NativeKeyboard getNativeKeyboard() {
        // No native keyboard exists here, so the result is null.
        return null;
    }

    @Override
    public void enableResizeForKeyboard(boolean enabled) {
    }

    @Override
    public List<String> getAccountEmails(boolean prompt) {
        // An empty, immutable list whatever prompt says.
        return Collections.emptyList();
    }

    @Override
    public boolean isAppInstalled(String packageName, int minVersion, int maxVersion) {
        // Every check answers not installed, whatever the version range.
        return false;
    }

    @Override
    public void requestPermissions(boolean force) {
    }

    @Override
    public boolean hasAlwaysDeniedPermissions() {
        return false;
    }

    @Override
    public void showPermissionSettings() {
    }

    @Override
    public void openUpdateGame(String updatePackage) {
    }

    @Override
    public void showZendeskTicketCreation(String subject, String description) {
        Gdx.app.log(TAG, "support ticket: " + subject);
    }

    @Override
    public void showZendeskMyTickets() {
    }

    @Override
    public void setZendeskUser(String userName) {
    }

    @Override
    public void initOfferwall(String userId) {
    }

    @Override
    public void displayOfferwall() {
    }

    // ------------------------------------------------------------------ DeviceInfo

    @Override
    public boolean isInitialized() {
        // Ready from construction: no device data needs loading.
        return true;
    }

    @Override
    public int getSystemVolume() {
        // A fixed value; the desktop's volume is not read.
        return 100;
    }

    @Override
    public Platform getPlatform() {
        return Platform.DEFAULT;
    }

    @Override
    public int getFullVersion() {
        // A fixed version number; nothing is read from the build.
        return 1000000;
    }

    @Override
    public int getsDKVersion() {
        return 0;
    }

    @Override
    public String getDeviceID() {
        // Loaded on the first call. The preference is read, and only if it is absent is a random
        // UUID made, stored under desktopDeviceId in voxelgoPrefs and flushed at once, so later
        // runs read the same id. Later calls return the cached field.
        if (deviceId == null) {
            com.badlogic.gdx.Preferences prefs = Gdx.app.getPreferences("voxelgoPrefs");
            deviceId = prefs.getString("desktopDeviceId", null);
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString();
                prefs.putString("desktopDeviceId", deviceId);
                prefs.flush();
            }
        }
        return deviceId;
    }

    @Override
    public String getUniqueIdentifier() {
        // The same value as getDeviceID, so both ids always agree.
        return getDeviceID();
    }

    @Override
    public String getPhoneName() {
        // The OS login name; empty if the property is missing.
        return System.getProperty("user.name", "");
    }

    @Override
    public String getPhoneModel() {
        return "desktop";
    }

    @Override
    public String getaPSSID() {
        return "";
    }

    @Override
    public String getaPMacAddress() {
        return "";
    }

    @Override
    public boolean isConnectedToWiFi() {
        // Both connection checks are false, while getNetworkType reports ethernet.
        return false;
    }

    @Override
    public boolean isConnectedToCell() {
        return false;
    }

    @Override
    public String getCarrierName() {
        return "";
    }

    @Override
    public String getNetworkType() {
        return "ethernet";
    }

    @Override
    public String getSystemDescription() {
        // Operating system name and architecture joined by a space, each empty if unset.
        return System.getProperty("os.name", "") + " " + System.getProperty("os.arch", "");
    }

    @Override
    public String getSystemVersion() {
        return System.getProperty("os.version", "");
    }

    @Override
    public String getImei() {
        return "";
    }

    @Override
    public String getAdvertisingIdentifier() {
        return "";
    }

    @Override
    public boolean limitAdTracking() {
        // True, so ad tracking is always reported as limited.
        return true;
    }

    @Override
    public String getReferalData() {
        return "";
    }

    @Override
    public String getRegistrationID() {
        return "";
    }

    @Override
    public String getPackageName() {
        return "com.prirevik.voxelgo";
    }

    @Override
    public int getScreenSize() {
        return 0;
    }

    @Override
    public String getSignature() {
        return "";
    }

    @Override
    public String getEmail() {
        return "";
    }

    /** Milliseconds since the machine started, as the game's clock sync reads it. */
    public long getSystemTime() {
        // nanoTime is monotonic, so the result does not jump when the wall clock is changed;
        // 5000000000 ns becomes 5000 ms.
        return System.nanoTime() / 1000000L;
    }

    /** A desktop run carries no build time. */
    public String getBuildTime() {
        return "";
    }

    /**
     * A stand-in for a sign-in service, which is not rebuilt: never signed in, and each sign-in is
     * answered as failed, later on the game's thread as a real service answers.
     */
    private static final class RefusedSignIn implements SocialService {
        /**
         * Returned by getAuthType and named in the refusal log.
         */
        private final LoginType type;

        RefusedSignIn(LoginType type) {
            this.type = type;
        }

        @Override
        public LoginType getAuthType() {
            return type;
        }

        @Override
        public boolean isSignedIn() {
            return false;
        }

        @Override
        public void signIn(final SignInCallback callback) {
            Gdx.app.log(TAG, type + " sign-in refused: a desktop has no sign-in service");
            // Posted to the render thread's queue, so the callback runs before a later frame and
            // never inside the signIn call itself.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    callback.onSignIn(false);
                }
            });
        }

        @Override
        public void signOut(Callback onDone) {
            // A null callback is allowed; otherwise it runs at once, since there is nothing to
            // sign out of.
            if (onDone != null) {
                onDone.execute();
            }
        }

        @Override
        public void requestUserInfo(UserInfoCallback callback) {
        }

        @Override
        public String getCachedID() {
            // No cached account id exists, so null.
            return null;
        }

        @Override
        public void clearListeners() {
        }

        /** Opens the page as the game does when it has no Facebook service. */
        @Override
        public void showHomePage() {
            // The link comes from the game's support link table; the second argument is left
            // empty.
            UINavHelper.handleLink(SupportLinks.getLink(SupportLinkKey.FACEBOOK_HOMEPAGE_URL), "");
        }

        @Override
        public void showLeaderboard() {
        }

        @Override
        public void reportTotalHeroPowerToLeaderboard(int totalHeroPower) {
        }

        @Override
        public void achievementUpdate(int achievementId, String achievementName) {
        }
    }

    /**
     * A store that answers unpaid: it is set up once the server's product list arrives and shows
     * each product at its default price, but no purchase is ever paid.
     */
    private static final class UnpaidStore implements PurchaseService {
        /**
         * Volatile so the flag set in initializePurchasing is seen by isSetup on any thread.
         */
        private volatile boolean setup;

        @Override
        public String getProductCost(String productId) {
            // An unknown id yields an empty string rather than a price.
            com.prirevik.voxelgo.purchase.ProductId product = com.prirevik.voxelgo.purchase.ProductId.fromProductId(productId);
            return product == null ? "" : product.getDefaultCost();
        }

        @Override
        public Set<String> getInProcessPurchases() {
            return Collections.emptySet();
        }

        @Override
        public boolean isSetup() {
            return setup;
        }

        @Override
        public void initializePreNetwork() {
        }

        @Override
        public void initializePurchasing(NetworkClient client) {
            // The client is not used; only the flag changes.
            setup = true;
        }

        @Override
        public void setupGruntListeners() throws GruntException {
        }

        @Override
        public com.prirevik.voxelgo.purchase.PurchaseResult startPurchase(String productId, String name, String email) {
            // Every purchase fails, whatever the product or buyer.
            return com.prirevik.voxelgo.purchase.PurchaseResult.FAILED;
        }
    }
}
