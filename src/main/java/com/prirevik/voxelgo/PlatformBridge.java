/*
 * Declares what the shared game code asks of the host platform: opening links and other apps,
 * logging and silent error reporting, push and scheduled notifications, the wake lock, purchases,
 * the native keyboard, account emails, permissions and update handling. Each implementation
 * supplies these for its own platform.
 */
package com.prirevik.voxelgo;

import com.prirevik.common.ui.textfield.NativeKeyboard;
import com.prirevik.voxelgo.localization.ClientErrorType;
import com.prirevik.voxelgo.purchase.PurchaseService;

import java.util.List;

public interface PlatformBridge {
    void loadURL(String url);

    void systemLog(String message);

    void sendIssueEmail(String address, String subject, String body, String details);

    void registerForPushNotifications();

    void setWakeLock(boolean enabled);

    long getTimeZoneOffset();

    void scheduleNotifs();

    void networkProviderInitialized();

    /**
     * A notification is queued under a string key, and removeQueuedNotification takes that same
     * key.
     */
    void queueNotification(String key, long time, String message);

    void removeQueuedNotification(String key);

    void asyncUpdateAvailable(Runnable onUpdate);

    boolean shouldRestrictDataUsage();

    void openReviewApp();

    PurchaseService createPurchasingInterface();

    boolean openApp(String packageName, boolean openStore);

    void handleSilentException(Throwable throwable);

    /**
     * Overload that also passes a ClientErrorType with the throwable.
     */
    void handleSilentException(Throwable throwable, ClientErrorType type);

    NativeKeyboard getNativeKeyboard();

    void enableResizeForKeyboard(boolean enabled);

    List<String> getAccountEmails(boolean prompt);

    boolean isAppInstalled(String packageName, int minVersion, int maxVersion);

    void requestPermissions(boolean force);

    boolean hasAlwaysDeniedPermissions();

    void showPermissionSettings();

    void openUpdateGame(String updatePackage);
}
