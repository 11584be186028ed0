// Stand-in for Google Play in-app billing, shipped names (no store here: purchases answer unpaid).
package com.android.vending.a;

/** Stand-in for Google Play in-app billing (the IabHelper sample under its shipped names): no store here, so every purchase answers unpaid. Told when an inventory query ended. */
public interface n {
    void onQueryInventoryFinished(o result, p inventory);
}
