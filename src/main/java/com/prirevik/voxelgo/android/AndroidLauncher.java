/*
 * Hosts the game on Android and answers its platform calls. onCreate stacks libGDX's game view
 * under a keyboard overlay (a dimmed background plus a bottom-aligned EditText), then wires the
 * keyboard, push notifications, the Zendesk SDK and three social sign-in networks into GameMain.
 * The activity is passed to GameMain four times, as platform bridge, device info, help-desk
 * support and offerwall service, so the game calls back into it for URLs, e-mail, notifications,
 * store choice and device and network facts. Lifecycle callbacks forward start, stop and activity
 * results to the sign-in networks and the Google store. Window changes are posted with
 * runOnUiThread, because the game's calls can arrive on libGDX's render thread.
 */
package com.prirevik.voxelgo.android;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.prirevik.common.ui.textfield.NativeKeyboard;
import com.prirevik.dungeontown.R;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.OfferwallService;
import com.prirevik.voxelgo.PlatformBridge;
import com.prirevik.voxelgo.ZendeskSupport;
import com.prirevik.voxelgo.localization.ClientErrorType;
import com.prirevik.voxelgo.localization.DeviceInfo;
import com.prirevik.voxelgo.android.purchasing.AmazonInAppPurchase;
import com.prirevik.voxelgo.android.social.AndroidFacebookNetwork;
import com.prirevik.voxelgo.android.social.AndroidGooglePlusNetwork;
import com.prirevik.voxelgo.android.social.AndroidGoogleSignInNetwork;
import com.prirevik.voxelgo.android.purchasing.GoogleInAppPurchase;
import com.prirevik.voxelgo.network.messages.Platform;
import com.prirevik.voxelgo.network.messages.StorePlatform;
import com.prirevik.voxelgo.purchase.PurchaseService;
import com.prirevik.voxelgo.social.SocialAccounts;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.sdk.support.ContactZendeskActivity;
import com.zendesk.sdk.support.SupportActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * The game's activity on a phone: shows GameMain in libGDX's Android view, with a hidden text
 * field and a background view for the native keyboard, and answers the game's platform calls.
 */
public class AndroidLauncher extends AndroidApplication
        implements PlatformBridge, DeviceInfo, ZendeskSupport, OfferwallService {

    private static final String TAG = "AndroidLauncher";

    /**
     * Created in onCreate and placed at the bottom of the keyboard overlay, so getNativeEditText
     * returns null before onCreate has run.
     */
    private EditText nativeEditText;
    private View keyboardBackgroundView;
    private AndroidKeyboard keyboard;
    private PushNotificationManager notifications;
    /**
     * Built in onCreate; onActivityResult reads its purchase service, so results that arrive
     * before onCreate would fail here.
     */
    private GameMain game;
    /**
     * These three are created once in onCreate and registered with GameMain's social accounts. The
     * start, stop and result callbacks below forward to these same instances, so a replacement
     * must also be registered again.
     */
    private AndroidFacebookNetwork facebook;
    private AndroidGooglePlusNetwork googlePlus;
    private AndroidGoogleSignInNetwork googleSignIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // With both off, libGDX registers no listeners for these sensors.
        config.useAccelerometer = false;
        config.useCompass = false;
        RelativeLayout layout = new RelativeLayout(this);
        // The game must exist before initializeForView, which builds the render view around it.
        game = new GameMain(this, this, this, this);
        View gameView = initializeForView(game, config);
        // The game view is added first, so the keyboard layer added later is drawn on top of it
        // and receives touches first.
        layout.addView(gameView);
        // The native keyboard's layer over the game: a dimmed background and the edit text.
        // AndroidKeyboard shows and hides the layer as a whole.
        RelativeLayout keyboardLayout = new RelativeLayout(this);
        // Starts GONE, so the overlay neither shows nor takes touches until the keyboard makes it
        // visible.
        keyboardLayout.setVisibility(View.GONE);
        keyboardBackgroundView = new View(this);
        // An alpha of 128 out of 255 gives black at about half opacity over the game.
        keyboardBackgroundView.setBackgroundColor(Color.argb(128, 0, 0, 0));
        keyboardLayout.addView(keyboardBackgroundView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        nativeEditText = new EditText(this);
        RelativeLayout.LayoutParams editParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the text field to the bottom edge, where enableResizeForKeyboard can keep it above
        // the soft keyboard.
        editParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        keyboardLayout.addView(nativeEditText, editParams);
        layout.addView(keyboardLayout, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setContentView(layout);
        // Made after setContentView, with the layer whose visibility it toggles.
        keyboard = new AndroidKeyboard(this, keyboardLayout);
        notifications = new PushNotificationManager(this);
        // The Zendesk SDK takes its three settings from string resources; setZendeskUser and both
        // support screens below depend on this call having run.
        ZendeskConfig.INSTANCE.init(this, getString(R.string.zendesk_url), getString(R.string.zendesk_app_id),
                getString(R.string.zendesk_client_id));
        facebook = new AndroidFacebookNetwork(this);
        googlePlus = new AndroidGooglePlusNetwork(this);
        googleSignIn = new AndroidGoogleSignInNetwork(this);
        // GameMain's social accounts get the same instances this activity keeps, so sign-in state
        // and forwarded callbacks meet in one object.
        SocialAccounts social = game.getSocialServices();
        social.setFacebook(facebook);
        social.setGooglePlus(googlePlus);
        social.setGoogleSignIn(googleSignIn);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The social networks start after the activity does; onStop reverses the order, stopping
        // them before super.onStop.
        googlePlus.onStart();
        googleSignIn.onStart();
    }

    @Override
    protected void onStop() {
        googlePlus.onStop();
        googleSignIn.onStop();
        super.onStop();
    }

    /** Results of the store's and the sign-in services' screens go back to them. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Google store sees the result first. When it claims the request, the social networks
        // never see it. With the Amazon store the check fails, and every result goes to all three
        // networks in turn.
        super.onActivityResult(requestCode, resultCode, data);
        PurchaseService store = game.getPurchaseService();
        if (store instanceof GoogleInAppPurchase && ((GoogleInAppPurchase) store).handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        facebook.onActivityResult(requestCode, resultCode, data);
        googlePlus.onActivityResult(requestCode, resultCode, data);
        googleSignIn.onActivityResult(requestCode, resultCode, data);
    }

    public EditText getNativeEditText() {
        return nativeEditText;
    }

    public View getKeyboardBackgroundView() {
        return keyboardBackgroundView;
    }

    // ------------------------------------------------------------------ PlatformBridge

    @Override
    public void loadURL(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            handleSilentException(e);
        }
    }

    @Override
    public void systemLog(String message) {
        Log.i(TAG, message);
    }

    @Override
    public void sendIssueEmail(String address, String subject, String body, String details) {
        // ACTION_SENDTO with a mailto: URI limits the chooser to e-mail apps; the body and the
        // details are joined by a blank line.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body + "\n\n" + details);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            handleSilentException(e);
        }
    }

    @Override
    public void registerForPushNotifications() {
        notifications.setNotificationsEnabled(this, true);
    }

    @Override
    public void setWakeLock(final boolean enabled) {
        // Window flags must be changed on the UI thread, so the change is posted there; enabled is
        // final so the Runnable can capture it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (enabled) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });
    }

    @Override
    public long getTimeZoneOffset() {
        // getOffset at the current instant includes daylight time: a zone at UTC+1 observing
        // summer time returns 7,200,000 ms.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis());
    }

    @Override
    public void scheduleNotifs() {
        notifications.startAlarm(this);
    }

    @Override
    public void networkProviderInitialized() {
        // Crash reports held while there was no game server connection go out now, under this
        // device's id.
        if (getApplication() instanceof IAndroidErrorReporting) {
            // Only an Application that implements IAndroidErrorReporting is asked, and a null
            // sender skips the step. The device id is set before the cached reports are sent, so
            // they go out tagged with it.
            ErrorSender sender = ((IAndroidErrorReporting) getApplication()).getErrorSender();
            if (sender != null) {
                sender.setDeviceID(getDeviceID());
                sender.sendCachedReports();
            }
        }
    }

    @Override
    public void queueNotification(String key, long time, String message) {
        notifications.addNotification(this, key, time, message);
    }

    @Override
    public void removeQueuedNotification(String key) {
        notifications.removeNotification(this, key);
    }

    @Override
    public void asyncUpdateAvailable(Runnable onUpdate) {
    }

    @Override
    public boolean shouldRestrictDataUsage() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // True on metered networks such as most cellular data; with no connectivity service it
        // returns false.
        return cm != null && cm.isActiveNetworkMetered();
    }

    @Override
    public void openReviewApp() {
        // openApp never launches this app's own package, so with openStore set this always ends on
        // this app's store page.
        openApp(getPackageName(), true);
    }

    @Override
    public PurchaseService createPurchasingInterface() {
        // Only AMAZON selects the Amazon store; every other store type gets Google's. Each store
        // gets its own new analytics object.
        if (GameMain.getStoreType() == StorePlatform.AMAZON) {
            return new AmazonInAppPurchase(this, new AndroidAnalytics());
        }
        return new GoogleInAppPurchase(this, new AndroidAnalytics());
    }

    @Override
    public boolean openApp(String packageName, boolean openStore) {
        // An installed app is launched only if it is not this app. Otherwise, with openStore set,
        // its store page is opened and true is returned, even if loadURL only logged a failure.
        // For example, openApp on an absent package with openStore false returns false.
        Intent launch = getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null && !packageName.equals(getPackageName())) {
            startActivity(launch);
            return true;
        }
        if (openStore) {
            loadURL("market://details?id=" + packageName);
            return true;
        }
        return false;
    }

    @Override
    public void handleSilentException(Throwable throwable) {
        Log.e(TAG, "silent exception", throwable);
    }

    @Override
    public void handleSilentException(Throwable throwable, ClientErrorType type) {
        Log.e(TAG, "silent exception (" + type + ")", throwable);
    }

    @Override
    public NativeKeyboard getNativeKeyboard() {
        return keyboard;
    }

    @Override
    public void enableResizeForKeyboard(final boolean enabled) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWindow().setSoftInputMode(enabled ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                        : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        });
    }

    @Override
    public List<String> getAccountEmails(boolean prompt) {
        return new ArrayList<>();
    }

    @Override
    public boolean isAppInstalled(String packageName, int minVersion, int maxVersion) {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(packageName, 0);
            // Both bounds are inclusive: versionCode 42 passes for minVersion 40 and maxVersion
            // 42. A missing package returns false.
            return info.versionCode >= minVersion && info.versionCode <= maxVersion;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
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
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    @Override
    public void openUpdateGame(String updatePackage) {
        // A null package falls back to this app, which openApp sends to the store page.
        openApp(updatePackage != null ? updatePackage : getPackageName(), true);
    }

    // ------------------------------------------------------------------ DeviceInfo

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public int getSystemVolume() {
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Music stream volume in the device's own steps, not a percentage; 0 when the audio
        // service is unavailable.
        return audio == null ? 0 : audio.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public Platform getPlatform() {
        return Platform.ANDROID;
    }

    @Override
    public int getFullVersion() {
        try {
            // The version code of this install, or 0 when the package lookup fails.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    @Override
    public int getsDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    @Override
    public String getDeviceID() {
        // ANDROID_ID; the unique identifier, the error sender and the Zendesk identity all reuse
        // this value.
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public String getUniqueIdentifier() {
        return getDeviceID();
    }

    @Override
    public String getPhoneName() {
        // Manufacturer and model joined by one space, while getPhoneModel gives the model alone.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    @Override
    public String getPhoneModel() {
        return Build.MODEL;
    }

    @Override
    public String getaPSSID() {
        return "";
    }

    @Override
    public String getaPMacAddress() {
        return "";
    }

    private NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no connectivity service or no active network; callers read null as
        // not connected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    @Override
    public boolean isConnectedToWiFi() {
        NetworkInfo info = activeNetwork();
        // The network must be both connected and of the Wi-Fi type; a network that is still
        // connecting counts as neither Wi-Fi nor cell.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @Override
    public boolean isConnectedToCell() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    @Override
    public String getCarrierName() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service, as on some tablets, this returns "".
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    @Override
    public String getNetworkType() {
        NetworkInfo info = activeNetwork();
        // The active network's type name, or "" when there is none.
        return info == null ? "" : info.getTypeName();
    }

    @Override
    public String getSystemDescription() {
        return "Android " + Build.VERSION.RELEASE;
    }

    @Override
    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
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
        return true;
    }

    @Override
    public String getReferalData() {
        return "";
    }

    /** The push token VGOFirebaseInstanceIdService stored, or "" before one was issued. */
    @Override
    public String getRegistrationID() {
        // Read from the private "voxelgoPrefs" store under "push_notif_android_token"; a missing
        // key becomes "" so callers never get null.
        String token = getSharedPreferences("voxelgoPrefs", Context.MODE_PRIVATE).getString("push_notif_android_token", null);
        return token == null ? "" : token;
    }

    @Override
    public int getScreenSize() {
        // Masking keeps only the size class: 1 small, 2 normal, 3 large, 4 xlarge, 0 undefined.
        return getResources().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    @Override
    public String getSignature() {
        return "";
    }

    @Override
    public String getEmail() {
        return "";
    }

    /** When this build was installed on the device, which is when it was made for this device. */
    @Override
    public String getBuildTime() {
        try {
            // lastUpdateTime is formatted to the minute in the default time zone; the US locale
            // keeps the digits ASCII whatever the device language. A failed lookup gives "".
            long time = getPackageManager().getPackageInfo(getPackageName(), 0).lastUpdateTime;
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.US).format(new java.util.Date(time));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Milliseconds since boot, as the game's clock sync reads it. */
    public long getSystemTime() {
        // elapsedRealtime keeps counting through deep sleep and does not jump when the user
        // changes the wall clock.
        return SystemClock.elapsedRealtime();
    }

    // ------------------------------------------------------------------ help desk and offerwall

    @Override
    public void showZendeskTicketCreation(String subject, String description) {
        // Opens Zendesk's contact screen prefilled with the subject and description.
        ContactZendeskActivity.startActivity(this, subject, description);
    }

    @Override
    public void showZendeskMyTickets() {
        // Opens Zendesk's support screen, which lists this identity's requests.
        SupportActivity.startActivity(this);
    }

    @Override
    public void setZendeskUser(String userName) {
        // The identity carries the game's user name and the device id, with null for the middle
        // field, so requests from one device are grouped under that id.
        ZendeskConfig.INSTANCE.setIdentity(new AnonymousIdentity(userName, null, getDeviceID()));
    }

    @Override
    public void initOfferwall(String userId) {
    }

    @Override
    public void displayOfferwall() {
    }
}
