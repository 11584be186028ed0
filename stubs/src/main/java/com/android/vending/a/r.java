// Stand-in for Google Play in-app billing, shipped names (no store here: purchases answer unpaid).
package com.android.vending.a;

/** Stand-in for Google Play in-app billing (the IabHelper sample under its shipped names): no store here, so every purchase answers unpaid. Details of one SKU: its id and price. */
public class r {
    private final String sku;
    private final String price;

    public r(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    /** getSku */
    public String a() {
        return sku;
    }

    /** getPrice */
    public String b() {
        return price;
    }
}
