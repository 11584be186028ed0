// Stand-in for Google Play in-app billing, shipped names (no store here: purchases answer unpaid).
package com.android.vending.a;

/** Stand-in for Google Play in-app billing (the IabHelper sample under its shipped names): no store here, so every purchase answers unpaid. The result of a billing call: a response code (0 = success) and its message. */
public class o {
    private final int response;
    private final String message;

    public o(int response, String message) {
        this.response = response;
        this.message = message;
    }

    /** The message. */
    public String a() {
        return message;
    }

    /** isSuccess */
    public boolean b() {
        return response == 0;
    }
}
