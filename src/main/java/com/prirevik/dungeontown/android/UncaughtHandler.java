/*
 * Default uncaught-exception handler that logs each crash under the ErrorReporting tag and
 * forwards it to ACRA's reporter. The constructor argument is not kept.
 */
package com.prirevik.dungeontown.android;

import android.util.Log;

import org.acra.ACRA;

final class UncaughtHandler implements Thread.UncaughtExceptionHandler {

   UncaughtHandler(ErrorReporting reporting) {
   }

   public final void uncaughtException(Thread thread, Throwable exception) {
      Log.e(ErrorReporting.TAG, "UncaughtExcpetion", exception);
      ACRA.getErrorReporter().uncaughtException(thread, exception);
   }
}
