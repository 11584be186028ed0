package com.prirevik.voxelgo.android;

import android.util.Log;

import com.prirevik.voxelgo.Analytics;

/**
 * The game's analytics on a phone. No analytics service is joined to this build, so each hook is
 * written to the device log under the "Analytics" tag.
 */
public class AndroidAnalytics implements Analytics {
    private static final String TAG = "Analytics";

    @Override
    public void trackScreen(String screenName) {
        Log.i(TAG, "screen " + screenName);
    }

    @Override
    public void onLogin(long userId) {
        Log.i(TAG, "login " + userId);
    }

    @Override
    public void eventOccurred(String event) {
        Log.i(TAG, "event " + event);
    }

    @Override
    public void trackPurchase(String productId, int quantity, double price, String currency) {
        Log.i(TAG, "purchase " + productId + " x" + quantity + " " + price + " " + currency);
    }
}
