/*
 * Declares the analytics calls for screen views, login by numeric user id, named events and
 * purchases.
 */
package com.prirevik.voxelgo;

public interface Analytics {
    void trackScreen(String screenName);

    void onLogin(long userId);

    void eventOccurred(String event);

    void trackPurchase(String productId, int quantity, double price, String currency);
}
