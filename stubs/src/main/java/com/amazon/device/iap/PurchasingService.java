// Stand-in for the Amazon in-app purchasing SDK (no store here: purchases answer unpaid).
package com.amazon.device.iap;

import android.content.Context;

import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.RequestId;
import com.amazon.device.iap.model.UserData;
import com.amazon.device.iap.model.UserDataResponse;

import java.util.Collections;
import java.util.Set;

/**
 * Stand-in for the Amazon Appstore in-app purchasing SDK: no store here, so every purchase answers unpaid.
 * Each request answers the registered listener at once: no user is signed in to a store, no
 * product is for sale, no purchase is owned, and a purchase is refused as unpaid.
 */
public final class PurchasingService {
    private static PurchasingListener listener;

    private PurchasingService() {
    }

    public static void registerListener(Context context, PurchasingListener purchasingListener) {
        listener = purchasingListener;
    }

    public static RequestId getUserData() {
        RequestId id = new RequestId();
        if (listener != null) {
            listener.onUserDataResponse(new UserDataResponse(id, UserDataResponse.RequestStatus.FAILED, null));
        }
        return id;
    }

    public static RequestId getProductData(Set<String> skus) {
        RequestId id = new RequestId();
        if (listener != null) {
            listener.onProductDataResponse(new ProductDataResponse(id, ProductDataResponse.RequestStatus.SUCCESSFUL,
                    Collections.<String, Product>emptyMap()));
        }
        return id;
    }

    public static RequestId getPurchaseUpdates(boolean reset) {
        RequestId id = new RequestId();
        if (listener != null) {
            listener.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(id, PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL,
                    new UserData(""), Collections.<Receipt>emptyList(), false));
        }
        return id;
    }

    public static RequestId purchase(String sku) {
        RequestId id = new RequestId();
        if (listener != null) {
            listener.onPurchaseResponse(new PurchaseResponse(id, PurchaseResponse.RequestStatus.FAILED, null, null));
        }
        return id;
    }

    public static void notifyFulfillment(String receiptId, FulfillmentResult result) {
    }
}
