package com.prirevik.voxelgo.purchase;

/**
 * What starting a purchase gave: the store flow started (the outcome comes later), finished at
 * once, or could not start.
 */
public enum PurchaseResult {
    STARTED,
    SUCCESS,
    PENDING,
    CANCELLED,
    FAILED,
    RESTRICTED,
    PRODUCT_UNAVAILABLE,
    BILLING_ERROR,
    UNKNOWN_ERROR
}
