// Stand-in for the Amazon in-app purchasing SDK (no store here: purchases answer unpaid).
package com.amazon.device.iap.model;

/** Stand-in for the Amazon Appstore in-app purchasing SDK: no store here, so every purchase answers unpaid. How a purchase was fulfilled. */
public enum FulfillmentResult {
    FULFILLED, UNAVAILABLE
}
