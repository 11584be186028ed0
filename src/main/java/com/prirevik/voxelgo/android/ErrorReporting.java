/*
 * Application subclass that sets up process-wide services at startup. In attachBaseContext, which
 * runs before onCreate, it installs MultiDex. In onCreate it starts ACRA in silent mode with the
 * listed report fields, sets a new ErrorSender as ACRA's report sender, sends every uncaught
 * exception to ACRA, and starts the Facebook SDK and its app event logging. A static flag, changed
 * through activityResumed() and activityPaused(), records whether an activity is in the
 * foreground. getErrorSender() returns the sender created in onCreate.
 */
package com.prirevik.voxelgo.android;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import org.acra.ACRA;
import org.acra.ErrorReporter;
import org.acra.ReportField;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

/**
 * Thin class for ACRA error reporting in Android
 */
@ReportsCrashes(mode = ReportingInteractionMode.SILENT,
        customReportContent = {
        ReportField.USER_COMMENT,
        ReportField.APP_VERSION_CODE, ReportField.CUSTOM_DATA, ReportField.ANDROID_VERSION, ReportField.PHONE_MODEL, ReportField.BRAND,
        ReportField.PRODUCT, ReportField.TOTAL_MEM_SIZE, ReportField.AVAILABLE_MEM_SIZE, ReportField.STACK_TRACE, ReportField.DISPLAY,
        ReportField.USER_APP_START_DATE, ReportField.USER_CRASH_DATE, ReportField.PACKAGE_NAME }
        )
public class ErrorReporting extends MultiDexApplication implements IAndroidErrorReporting {
    static final String TAG = ErrorReporter.class.getName();
    public ErrorSender errorSender;
    
    /**
     * Initializes ACRA error reporting during onCreate()
     */
    @Override
    public void onCreate() {
        // ACRA is started before getErrorReporter() is used on the next lines.
        ACRA.init(this);
        errorSender = new ErrorSender();
        ACRA.getErrorReporter().setReportSender(errorSender);

        // Replaces the default handler outright; every uncaught exception on any thread goes to
        // ACRA's reporter, and the previous handler is not called.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                ACRA.getErrorReporter().uncaughtException(thread, throwable);
            }
        });

        // Set up facebook
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        // The superclass onCreate runs last, after reporting and the SDK are set up.
        super.onCreate();
    }

    // Static and shared by the whole process; it stays false until activityResumed() is first
    // called.
    private static boolean activityVisible;

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }

    /**
     * Runs the support library setup once the base context is attached
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after the base context is attached and before onCreate, so classes in secondary dex
        // files can load before anything else starts.
        MultiDex.install(this);
    }
    
    @Override
    public ErrorSender getErrorSender() {
        // Returns null if called before onCreate has run.
        return errorSender;
    }
    
}
