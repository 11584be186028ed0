// Stand-in for Google Play in-app billing, shipped names (no store here: purchases answer unpaid).
package com.android.vending.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Stand-in for Google Play in-app billing (the IabHelper sample under its shipped names): no store here, so every purchase answers unpaid.
 * The billing helper: setup succeeds with an empty store, queries find no purchases, and a
 * purchase flow ends with a failed result and no purchase.
 */
public class b_2 {
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    private boolean disposed;

    public b_2(Context context) {
    }

    /** startSetup */
    public void a(m listener) {
        if (listener != null) {
            listener.onIabSetupFinished(new o(0, "Setup successful."));
        }
    }

    /** queryInventoryAsync: details of the asked SKUs are unknown here, no purchases are owned. */
    public void a(boolean querySkuDetails, List<String> moreItemSkus, List<String> moreSubsSkus, n listener) throws i {
        check();
        if (listener != null) {
            listener.onQueryInventoryFinished(new o(0, "Inventory refresh successful."), new p());
        }
    }

    /** launchPurchaseFlow: unpaid. */
    public void a(Activity act, String sku, String itemType, List<String> oldSkus, int requestCode, l listener, String extraData) throws i {
        check();
        if (listener != null) {
            listener.onIabPurchaseFinished(new o(BILLING_RESPONSE_RESULT_USER_CANCELED, "Not paid: no store on this device"), null);
        }
    }

    /** consumeAsync of several purchases: each consumed. */
    public void a(List<q> purchases, k listener) throws i {
        check();
        if (listener != null) {
            List<o> results = new java.util.ArrayList<>();
            for (int n = 0; n < purchases.size(); n++) {
                results.add(new o(0, "Successful consume of sku " + purchases.get(n).a()));
            }
            listener.onConsumeMultiFinished(purchases, results);
        }
    }

    /** handleActivityResult: this helper starts no activity, so no result is its own. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** dispose */
    public void a() {
        disposed = true;
    }

    private void check() throws i {
        if (disposed) {
            throw new i(new o(-1008, "IabHelper was disposed of"));
        }
    }
}
