// Stand-in for Google Play in-app billing, shipped names (no store here: purchases answer unpaid).
package com.android.vending.a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Google Play in-app billing (the IabHelper sample under its shipped names): no store here, so every purchase answers unpaid. The inventory: SKU details known and purchases owned (none from this stand-in). */
public class p {
    final Map<String, r> details = new HashMap<>();
    final Map<String, q> purchases = new HashMap<>();

    /** All SKU details. */
    public List<r> a() {
        return new ArrayList<>(details.values());
    }

    /** hasPurchase */
    public boolean b(String sku) {
        return purchases.containsKey(sku);
    }

    /** getPurchase */
    public q a(String sku) {
        return purchases.get(sku);
    }
}
