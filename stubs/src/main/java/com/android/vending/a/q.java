// Stand-in for Google Play in-app billing, shipped names (no store here: purchases answer unpaid).
package com.android.vending.a;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for Google Play in-app billing (the IabHelper sample under its shipped names): no store here, so every purchase answers unpaid. A purchase, read from the store's signed JSON. */
public class q {
    private final String json;
    private final String signature;
    private final String sku;
    private final int purchaseState;

    public q(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        this.json = jsonPurchaseInfo;
        this.signature = signature;
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        this.sku = o.optString("productId");
        this.purchaseState = o.optInt("purchaseState");
    }

    /** getSku */
    public String a() {
        return sku;
    }

    /** getPurchaseState: 0 purchased, 1 cancelled, 2 refunded. */
    public int b() {
        return purchaseState;
    }

    /** getOriginalJson */
    public String c() {
        return json;
    }

    /** getSignature */
    public String d() {
        return signature;
    }
}
