// Stand-in for Google Play in-app billing, shipped names (no store here: purchases answer unpaid).
package com.android.vending.a;

import java.util.List;

/** Stand-in for Google Play in-app billing (the IabHelper sample under its shipped names): no store here, so every purchase answers unpaid. Told when several purchases were consumed. */
public interface k {
    void onConsumeMultiFinished(List<q> purchases, List<o> results);
}
