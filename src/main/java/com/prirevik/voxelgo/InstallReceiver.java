/*
 * Handles the install-referrer broadcast. It URL-decodes the referrer extra and splits it into
 * key-value pairs. When any of the four utm fields is present, it stores them as one pipe-joined
 * string in the voxelgoPrefs shared preferences, and also saves the campaign as a referral code
 * when the source is referral. The same intent is then passed to three other receivers. If the
 * game is running, its pending popup text is set from the stored referrer. getInstallReferrer and
 * getReferralCode read the stored values back.
 */
package com.prirevik.voxelgo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.prirevik.voxelgo.prefs.PreferenceKey;
import com.tnkfactory.ad.TnkReceiver;
import com.pelrarel.TuneTracker;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class InstallReceiver extends BroadcastReceiver {
   private static final String emptyTag = null;
   private static final String TAG = InstallReceiver.class.getName();

   public void onReceive(Context context, Intent intent) {
      String referrerString = intent.getStringExtra("referrer");
      Log.i(TAG, "action: '" + intent.getAction() + "' referrer string: '" + referrerString + "'");
      // Any other action, or a missing referrer extra, is only logged by the line above.
      if("com.android.vending.INSTALL_REFERRER".equals(intent.getAction()) && referrerString != null) {
         try {
            // If decoding throws, the exception is printed and the raw, undecoded string is parsed
            // instead.
            referrerString = URLDecoder.decode(referrerString, "UTF-8");
         } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
         } catch (IllegalArgumentException e) {
            e.printStackTrace();
         }

         Log.i(TAG, "decoded referrer string: " + referrerString);
         Map map = parseReferrer(referrerString);
         Log.i(TAG, "referrer map size: " + map.size());
         Iterator iterator = map.entrySet().iterator();

         while(iterator.hasNext()) {
            Entry entry = (Entry)iterator.next();
            Log.i(TAG, "referrer map key: '" + (String)entry.getKey() + "' value: '" + (String)entry.getValue() + "'");
         }

         String utmSource = (String)map.get("utm_source");
         String utmMedium = (String)map.get("utm_medium");
         String utmTerm = (String)map.get("utm_term");
         String utmCampaign = (String)map.get("utm_campaign");
         // Preferences are written only if at least one of the four fields is present. Otherwise
         // any value stored earlier stays as it was.
         if(utmSource != null || utmMedium != null || utmTerm != null || utmCampaign != null) {
            Editor editor = context.getSharedPreferences("voxelgoPrefs", 0).edit();
            String param1 = encodeParam(utmSource);
            String param2 = encodeParam(utmMedium);
            String param3 = encodeParam(utmTerm);
            String param4 = encodeParam(utmCampaign);
            // The order is campaign, source, medium, term. For example,
            // utm_source=referral&utm_campaign=ABC stores ABC|referral|none|none.
            String installReferrer = param4 + "|" + param1 + "|" + param2 + "|" + param3;
            Log.i(TAG, "installRef: '" + installReferrer + "'");
            editor.putString(PreferenceKey.INSTALL_REFERRER.name(), installReferrer);
            // param1 is the encoded source and is never null, because encodeParam maps null to
            // none. The referral code saved is the encoded campaign, not the raw one.
            if(param1.equals("referral")) {
               editor.putString(PreferenceKey.REFERRAL_CODE.name(), param4);
            }

            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();
         }

         (new CampaignTrackingReceiver()).onReceive(context, intent);
         (new TuneTracker()).onReceive(context, intent);
         (new TnkReceiver()).onReceive(context, intent);
         Application app = Gdx.app;
         // Gdx.app is null when no libGDX application is running in this process, and then the
         // popup step is skipped.
         if(app != null) {
            GameMain game = (GameMain)app.getApplicationListener();
            game.setPendingPopupText(getInstallReferrer(app.getPreferences("voxelgoPrefs")));
         }

         Log.i(TAG, "ref complete");
      }
   }

   /**
    * Escapes the backslash before the pipe. Otherwise the backslash added for each pipe would
    * itself be doubled. For example, a|b becomes a\pb and a\b becomes a\\b. Null or empty input
    * yields none.
    */
   private static String encodeParam(String param) {
      String retVal;
      if(param == null) {
         retVal = "none";
      } else {
         retVal = param.replace("\\", "\\\\").replace("|", "\\p");
         if(retVal.length() == 0) {
            retVal = "none";
         }
      }

      return retVal;
   }

   /**
    * A pair that does not split into exactly two parts is skipped, and later pairs are still
    * read. For example, "utm_source=a&x&utm_medium=b" or "utm_term=&utm_source=a" drops only
    * the bad pair. Duplicate keys keep the last value.
    */
   private static Map<String, String> parseReferrer(String referrel) {
      // An empty input yields a single empty pair, which then splits into one part and is skipped.
      String[] pairs = referrel.split("&");
      HashMap<String, String> retMap = new HashMap<>();

      for(String pair : pairs) {
         String[] pairRay = pair.split("=");
         if(pairRay.length != 2) {
            continue;
         }

         retMap.put(pairRay[0], pairRay[1]);
      }

      return retMap;
   }

   /**
    * Returns an empty string when nothing has been stored.
    */
   public static String getInstallReferrer(Preferences prefs) {
      return prefs.getString(PreferenceKey.INSTALL_REFERRER.name(), "");
   }

   public static String getReferralCode(Preferences prefs) {
      return prefs.getString(PreferenceKey.REFERRAL_CODE.name(), "");
   }
}
