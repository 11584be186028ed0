// Stand-in for Google Play in-app billing, shipped names (no store here: purchases answer unpaid).
package com.android.vending.a;

/** Stand-in for Google Play in-app billing (the IabHelper sample under its shipped names): no store here, so every purchase answers unpaid. The billing exception. */
public class i extends Exception {
    private final o result;

    public i(o result) {
        super(result.a());
        this.result = result;
    }

    public o a() {
        return result;
    }
}
