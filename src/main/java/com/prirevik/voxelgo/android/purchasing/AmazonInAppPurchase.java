/*
 * Connects the game's purchase service to the Amazon Appstore IAP SDK. It registers itself as the
 * PurchasingListener, caches product data for prices, starts purchases and sends each non-canceled
 * receipt to the game server for verification. initializePurchasing has to run first: it sets game
 * and registers the listener, and setupGruntListeners reads game. New purchases and receipts
 * replayed at startup both send an AmazonVerificationRequestMessage, and the server's
 * AmazonVerificationResponse decides whether the store is told the purchase was fulfilled. SDK
 * callbacks hand game-side UI work to the libGDX thread through Gdx.app.postRunnable.
 */
package com.prirevik.voxelgo.android.purchasing;

import android.app.Activity;
import android.util.Log;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.RequestId;
import com.amazon.device.iap.model.UserDataResponse;
import com.badlogic.gdx.Gdx;
import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.net.GruntException;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.Analytics;
import com.prirevik.voxelgo.errors.ErrorCode;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.AmazonVerificationRequestMessage;
import com.prirevik.voxelgo.network.messages.AmazonVerificationResponse;
import com.prirevik.voxelgo.purchase.AbstractPurchaseService;
import com.prirevik.voxelgo.purchase.PurchaseResult;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/** In-App purchasing on Amazon */
public class AmazonInAppPurchase extends AbstractPurchaseService implements PurchasingListener {

    /**
     * Passed as the reset argument of getPurchaseUpdates, both at startup and when paging with
     * hasMore; false asks the SDK only for updates since the previous call, not the full history.
     */
    private static boolean REQUEST_ALL_PURCHASES = false; // reset flag passed to getPurchaseUpdates
    /**
     * Keyed by SKU and filled only by a successful product data response. Until that arrives the
     * map is empty, so startPurchase refuses every SKU and prices fall back to defaults.
     */
    private Map<String, Product> availableProducts = new HashMap<>();
    /**
     * Maps RequestId.toString() from purchase() to the entryPoint given to startPurchase, so
     * onPurchaseResponse can pass it on to the server.
     */
    private Map<String, String> requestEntryPointMap = new HashMap<>();
    Activity activity;
    private Analytics analytics;

    public AmazonInAppPurchase(Activity activity, Analytics analytics) {
        this.activity = activity;
        this.analytics = analytics;
    }

    @Override
    public void initializePurchasing() {
        this.game = com.prirevik.voxelgo.GameHolder.game;
        // Registering before the three requests below lets their responses reach this object's
        // callbacks.
        PurchasingService.registerListener(this.activity.getApplicationContext(), this);
        PurchasingService.getUserData();
        PurchasingService.getProductData(new HashSet<>(getProductIds()));
        // The answer arrives in onPurchaseUpdatesResponse, which sends each non-canceled receipt
        // for verification again.
        PurchasingService.getPurchaseUpdates(REQUEST_ALL_PURCHASES);

        // Set as soon as the requests are issued, not when they are answered, so prices may still
        // be the defaults at this point.
        this.isPurchasingSetup = true;
    }

    @Override
    public String getProductCost(String sku) {
        Product product = this.availableProducts.get(sku);

        // Uses the default cost when product data has not arrived yet or does not contain this
        // SKU.
        return product != null ? product.getPrice() : super.getDefaultProductCost(sku);
    }

    @Override
    public void setupGruntListeners() throws GruntException {
        game.getNetwork().registerHandler(AmazonVerificationResponse.class, new MessageListener<AmazonVerificationResponse>() {
            
            @Override
            public void onReceive(Connection c, final AmazonVerificationResponse message) {
                // Network messages arrive off the UI thread, so handling moves to the Android UI
                // thread.
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        handleVerificationResponse(message);
                    }

                });
            }
        });
    }

    /** handle the amazon purchase */
    final void handleVerificationResponse(AmazonVerificationResponse res) {
        Log.d("PurchaseDebug", "received AmazonVerificationResponse " + res.toString());
        // On success the store is told that receipt res.purchaseID is FULFILLED, and a completion
        // message is shown if there is a current screen.
        if (res.success) {
            PurchasingService.notifyFulfillment(res.purchaseID, FulfillmentResult.FULFILLED);
            if (this.game.getScreenManager() != null && this.game.getScreenManager().getCurrentScreen() != null) {
                this.game.getScreenManager().getCurrentScreen().closeErrorWindows();
                this.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.purchaseComplete.toString());
            }

            // The ordinal of FULFILLED is passed as the second value. The amount is the default
            // price string with "$" stripped and then parsed, e.g. "$4.99" becomes 4.99, and it is
            // always reported as USD.
            this.analytics.trackPurchase("purchase", FulfillmentResult.FULFILLED.ordinal(),
                    Double.parseDouble(this.getDefaultProductCost(res.productID).replace("$", "")), "USD");
        } else {
            // On failure nothing is sent to the store. The game thread shows INVALID_RECEIPT and
            // clears purchase-in-progress, but only when Gdx.app exists.
            if (Gdx.app != null) {
                Gdx.app.postRunnable(new Runnable() {

                    @Override
                    public void run() {
                        if (AmazonInAppPurchase.this.game.getScreenManager().getCurrentScreen() != null) {
                            com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().closeErrorWindows();
                            AmazonInAppPurchase.this.game.getScreenManager().getCurrentScreen().showErrorFromResult(ErrorCode.INVALID_RECEIPT);
                        }
                        AmazonInAppPurchase.this.game.setPurchaseInProgress(false);
                    }

                });
            }
        }
    }

    @Override
    public PurchaseResult startPurchase(String sku, String entryPoint, String purchaseID) {        
        Log.d("PurchaseDebug", "Starting purchase for " + sku + ":" + purchaseID);
        // Only SKUs from the last successful product data response can be bought. purchaseID is
        // only logged here, because the verification request uses the receipt id instead.
        if (availableProducts.containsKey(sku)) {
            RequestId rId = PurchasingService.purchase(sku);
            // onPurchaseResponse uses this request id to find the entry point again.
            requestEntryPointMap.put(rId.toString(), entryPoint);

        } else {
            //product is unavailable
            return PurchaseResult.PRODUCT_UNAVAILABLE;
        }

        // STARTED only means the request was sent; the outcome arrives in onPurchaseResponse.
        return PurchaseResult.STARTED;
    }

    @Override
    public void onProductDataResponse(ProductDataResponse response) {
        if (response.getRequestStatus() == ProductDataResponse.RequestStatus.SUCCESSFUL) {
            // The cache is replaced as a whole, so SKUs missing from the newest response become
            // unavailable. A failed response leaves the old cache in place.
            availableProducts.clear();
            for (Map.Entry<String, Product> s : response.getProductData().entrySet()) {
                availableProducts.put(s.getKey(), s.getValue());
            }
        }
    }

    @Override
    public void onUserDataResponse(UserDataResponse response) {
        // don't handle
    }

    @Override
    public void onPurchaseResponse(PurchaseResponse response) {
        if (response.getRequestStatus() == PurchaseResponse.RequestStatus.SUCCESSFUL) {

            // Failed or canceled purchases end here without a message or a server request.
            if (!response.getReceipt().isCanceled()) {
                // Stays empty when the request id has no recorded entry point.
                String entryPoint = "";
                if (requestEntryPointMap.containsKey(response.getRequestId().toString())) {
                    entryPoint = requestEntryPointMap.get(response.getRequestId().toString());
                }

                final String sku = response.getReceipt().getSku();

                if (Gdx.app != null) {
                    // Marking the SKU pending and showing the wait message happen on the game
                    // thread, and only when Gdx.app exists. The verification request below is sent
                    // either way.
                    Gdx.app.postRunnable(new Runnable() {

                        @Override
                        public void run() {
                            game.addPendingPurchase(sku);
                            if (game.getScreenManager() != null && game.getScreenManager().getCurrentScreen() != null) {
                                game.getScreenManager().getCurrentScreen().closeErrorWindows();
                                game.getScreenManager().getCurrentScreen().showErrorMessageFor(AboutLabels.aboutItem247.toString(), -1.0f);
                            }
                        }

                    });
                }

                AmazonVerificationRequestMessage request = new AmazonVerificationRequestMessage();
                request.entryPoint = entryPoint;
                // The purchase is identified by receipt id, SKU and user id; packageName and
                // purchaseToken stay empty.
                request.packageName = "";
                request.productID = sku;
                request.purchaseID = response.getReceipt().getReceiptId();
                request.purchaseToken = "";
                request.userID = response.getUserData().getUserId();

                game.getNetwork().setRestricted(false);
                game.getNetwork().send(request);
            }
        }
    }


    @Override
    public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
        if (response.getRequestStatus() == PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL) {

            this.processReceipts(response.getReceipts(), response.getUserData().getUserId());

            // Each page of receipts is processed as it arrives. hasMore asks for the next page
            // with the same reset flag until the store reports no more.
            if (response.hasMore()) {
                PurchasingService.getPurchaseUpdates(REQUEST_ALL_PURCHASES);
            }
        }
    }

    /**
     * Works like the success path of onPurchaseResponse, but each request is tagged "appStartup",
     * no message is shown, and the user id comes from the response as a whole rather than from
     * each receipt.
     */
    private void processReceipts(List<Receipt> receipts, String userId) {

        for (Receipt r : receipts) {
            if (r.isCanceled()) {
                continue;
            }
            Log.d("PurchaseDebug", "processing receipt for " + r.getSku());
            final String sku = r.getSku();
            if (Gdx.app != null) {
                Gdx.app.postRunnable(new Runnable() {

                    @Override
                    public void run() {
                        game.addPendingPurchase(sku);
                    }

                });
            }

            AmazonVerificationRequestMessage request = new AmazonVerificationRequestMessage();
            request.entryPoint = "appStartup";
            request.packageName = "";
            request.productID = sku;
            request.purchaseID = r.getReceiptId();
            request.purchaseToken = "";
            request.userID = userId;
            game.getNetwork().send(request);
        }
    }
}
