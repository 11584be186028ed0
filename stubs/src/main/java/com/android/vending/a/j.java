// Stand-in for Google Play in-app billing, shipped names (no store here: purchases answer unpaid).
package com.android.vending.a;

/** Stand-in for Google Play in-app billing (the IabHelper sample under its shipped names): no store here, so every purchase answers unpaid. Told when one purchase was consumed. */
public interface j {
    void onConsumeFinished(q purchase, o result);
}
