// Stand-in for the Amazon in-app purchasing SDK (no store here: purchases answer unpaid).
package com.amazon.device.iap.model;

import java.util.Map;

/** Stand-in for the Amazon Appstore in-app purchasing SDK: no store here, so every purchase answers unpaid. The answer to getProductData. */
public final class ProductDataResponse {
    public enum RequestStatus { SUCCESSFUL, FAILED, NOT_SUPPORTED }

    private final RequestStatus status;
    private final Map<String, Product> productData;

    public ProductDataResponse(RequestId requestId, RequestStatus status, Map<String, Product> productData) {
        this.status = status;
        this.productData = productData;
    }

    public RequestStatus getRequestStatus() {
        return status;
    }

    public Map<String, Product> getProductData() {
        return productData;
    }
}
