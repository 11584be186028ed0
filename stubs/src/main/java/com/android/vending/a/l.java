// Stand-in for Google Play in-app billing, shipped names (no store here: purchases answer unpaid).
package com.android.vending.a;

/** Stand-in for Google Play in-app billing (the IabHelper sample under its shipped names): no store here, so every purchase answers unpaid. Told when a purchase flow ended. */
public interface l {
    void onIabPurchaseFinished(o result, q purchase);
}
