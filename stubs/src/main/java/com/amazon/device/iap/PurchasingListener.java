// Stand-in for the Amazon in-app purchasing SDK (no store here: purchases answer unpaid).
package com.amazon.device.iap;

import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.UserDataResponse;

/** Stand-in for the Amazon Appstore in-app purchasing SDK: no store here, so every purchase answers unpaid. Told of the answers to PurchasingService's requests. */
public interface PurchasingListener {
    void onUserDataResponse(UserDataResponse response);

    void onProductDataResponse(ProductDataResponse response);

    void onPurchaseResponse(PurchaseResponse response);

    void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response);
}
