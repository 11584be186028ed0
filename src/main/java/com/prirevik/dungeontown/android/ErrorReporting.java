/*
 * Sets up crash reporting and analytics when the app process starts. attachBaseContext runs first
 * and installs multidex. onCreate then initializes ACRA with the report fields and silent mode
 * from the annotation, replaces ACRA's sender with an ErrorSender that getErrorSender exposes,
 * installs UncaughtHandler as the default crash handler, and initializes the Facebook SDK before
 * calling the superclass.
 */
package com.prirevik.dungeontown.android;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.prirevik.voxelgo.android.ErrorSender;
import com.prirevik.voxelgo.android.IAndroidErrorReporting;

import org.acra.ACRA;
import org.acra.ErrorReporter;
import org.acra.ReportField;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(customReportContent = {ReportField.USER_COMMENT, ReportField.APP_VERSION_CODE, ReportField.CUSTOM_DATA, ReportField.ANDROID_VERSION, ReportField.PHONE_MODEL, ReportField.BRAND, ReportField.PRODUCT, ReportField.TOTAL_MEM_SIZE, ReportField.AVAILABLE_MEM_SIZE, ReportField.STACK_TRACE, ReportField.DISPLAY, ReportField.USER_APP_START_DATE, ReportField.USER_CRASH_DATE, ReportField.PACKAGE_NAME}, mode = ReportingInteractionMode.SILENT)
public class ErrorReporting extends MultiDexApplication implements IAndroidErrorReporting {
   static final String TAG = ErrorReporter.class.getName();
   // Stays null until onCreate runs, so getErrorSender returns null before then.
   private ErrorSender errorSender;

   public void onCreate() {
      ACRA.init(this);
      this.errorSender = new ErrorSender();
      ACRA.getErrorReporter().setReportSender(this.errorSender);
      Thread.setDefaultUncaughtExceptionHandler(new UncaughtHandler(this));
      FacebookSdk.sdkInitialize(this.getApplicationContext());
      AppEventsLogger.activateApp(this);
      super.onCreate();
   }

   protected void attachBaseContext(Context base) {
      super.attachBaseContext(base);
      MultiDex.install(this);
   }

   @Override
   public ErrorSender getErrorSender() {
      return this.errorSender;
   }
}
