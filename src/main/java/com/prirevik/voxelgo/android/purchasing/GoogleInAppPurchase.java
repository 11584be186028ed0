/*
 * Runs in-app purchases through purchaseHelper and has the game server verify every purchase
 * before handing it back to the helper. initializePurchasing creates the helper. Once setup
 * reports result.b() true, it queries inventory, and mGotInventoryListener stores SKU details for
 * pricing, counts matching items into inProgressPurchases and sends each for verification.
 * startPurchase launches a purchase whose outcome reaches mPurchaseFinishedListener, which sends
 * an IapVerificationRequest. handleVerificationResponse collects the replies until their count
 * reaches inProgressPurchases, then passes the valid ones to purchaseHelper together;
 * mConsumeMultiFinishedListener reports each successful one with IAPCompletePurchaseMessage.
 */
package com.prirevik.voxelgo.android.purchasing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.vending.a.b_2;
import com.android.vending.a.i;
import com.android.vending.a.j;
import com.android.vending.a.k;
import com.android.vending.a.l;
import com.android.vending.a.m;
import com.android.vending.a.n;
import com.android.vending.a.o;
import com.android.vending.a.p;
import com.android.vending.a.q;
import com.android.vending.a.r;
import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.net.GruntException;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.Analytics;
import com.prirevik.voxelgo.network.messages.IAPCompletePurchaseMessage;
import com.prirevik.voxelgo.network.messages.IapVerificationRequest;
import com.prirevik.voxelgo.network.messages.IapVerificationResponse;
import com.prirevik.voxelgo.purchase.AbstractPurchaseService;
import com.prirevik.voxelgo.purchase.PurchaseResult;

import java.util.ArrayList;
import java.util.List;

import org.acra.ACRA;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleInAppPurchase extends AbstractPurchaseService {
    private static final String TAG = GoogleInAppPurchase.class.getName();
    /**
     * Both fields are set by startPurchase and read when the purchase callback fires, so they hold
     * only one purchase's context. A second startPurchase before the first finishes replaces them.
     */
    String entryPoint = "";
    String purchaseID = "";
    b_2 purchaseHelper;
    /**
     * Replaced on each successful inventory query. getProductCost compares a SKU with each entry's
     * a() and returns that entry's b().
     */
    List<r> skuDetails = new ArrayList<>();
    /**
     * Responses wait here until their count reaches inProgressPurchases, and the list is cleared
     * after a batch is handled.
     */
    private List<IapVerificationResponse> verificationReponses = new ArrayList<>();
    Activity activity;
    private Analytics analytics;

    public GoogleInAppPurchase(Activity activity, Analytics analytics) {
        this.activity = activity;
        this.analytics = analytics;
    }
    
    /**
     * Both branches send an IapVerificationRequest with the current entryPoint and purchaseID, so
     * the server also hears about failures. Only the success branch marks the item pending, adds
     * it to inProcessPurchases and includes the signature and signed data. The failure branch
     * sends result.a() as failureMessage.
     */
    private l mPurchaseFinishedListener = new l(){

        @Override
        public void onIabPurchaseFinished(o result, q purchase) {
            
            if(result.b()) {
                game.addPendingPurchase(purchase.a());
                IapVerificationRequest request = new IapVerificationRequest();
                request.signature = purchase.d();
                request.signedData = purchase.c();
                request.productId = purchase.a();
                request.entryPoint = GoogleInAppPurchase.this.entryPoint;
                request.purchaseId = GoogleInAppPurchase.this.purchaseID;
                request.success = true;
                inProcessPurchases.add(purchase.a());
                game.getNetwork().setRestricted(false);
                game.getNetwork().send(request);
                
            } else {
                IapVerificationRequest request = new IapVerificationRequest();
                request.entryPoint = GoogleInAppPurchase.this.entryPoint;
                request.purchaseId = GoogleInAppPurchase.this.purchaseID;
                request.success = false;
                request.failureMessage = result.a();
                game.getNetwork().setRestricted(false);
                game.getNetwork().send(request);
            }         
            
        }
        
    };

    

    @Override
    public String getProductCost(String sku) {
        // Linear search of the cached details. It falls back to the default cost when no inventory
        // query has succeeded yet or the SKU is absent.
        for(r skuDetail : skuDetails) {
            if(skuDetail.a().equals( sku )) {
                return skuDetail.b();
            }
        }
        
        return super.getDefaultProductCost( sku );
    }
    
    /**
     * Number of responses handleVerificationResponse waits for before handling a batch. Only the
     * inventory query raises it, and each handled batch resets it to 0.
     */
    int inProgressPurchases = 0;

    n mGotInventoryListener = new n() {

        @Override
        public void onQueryInventoryFinished(o result, p inventory) {
            // The list is walked twice. The first pass refills skuDetails and finishes counting
            // inventory.b matches, so the count is complete before any request from the second
            // pass can be answered.
            if(result.b()) {
                skuDetails.clear();
                for(r s : inventory.a()) {
                     skuDetails.add( s );
                     if(inventory.b( s.a() )) {
                            inProgressPurchases++;
                        }
                }
                
                
                for(r s : inventory.a()) {
                    if(inventory.b( s.a() )) {
                        q purchase = inventory.a( s.a() );
                        IapVerificationRequest request = new IapVerificationRequest();
                        request.signature = purchase.d();
                        request.signedData = purchase.c();
                        request.productId = purchase.a();
                        // Tagged "uncompleted" and given the purchase id saved by the last
                        // startPurchase, or empty if none was ever saved. Every such item in the
                        // query gets that same id.
                        request.entryPoint = "uncompleted";
                        SharedPreferences prefs = activity.getSharedPreferences( "voxelgoPrefs", Context.MODE_PRIVATE );
                        String lastPurchaseID = prefs.getString( "lastPurchaseID", null );
                        request.purchaseId = lastPurchaseID == null? "" : lastPurchaseID;
                        request.success = true;
                        inProcessPurchases.add(purchase.a());
                        game.getNetwork().send(request);                        
                    }
                }
            }
            
        }
        
    };  
    
    /**
     * Handles one item: when result.b() is true it removes the item from inProcessPurchases and
     * sends its purchase data to the server in an IAPCompletePurchaseMessage.
     */
    private j mConsumeFinishedListener = new j() {

        @Override
        public void onConsumeFinished(q purchase, o result) {
            
            if(result.b()) {
                inProcessPurchases.remove(purchase.a());
                IAPCompletePurchaseMessage message = new IAPCompletePurchaseMessage();
                message.purchaseData = purchase.c();
                game.getNetwork().send(message);
            }
            
        }
        
    };
    
    private k mConsumeMultiFinishedListener = new k() {

        @Override
        public void onConsumeMultiFinished(List<q> purchases, List<o> results) {
            // purchases and results are paired by position.
            for(int i = 0; i < purchases.size(); i++) {
                q purchase = purchases.get(i);
                o result = results.get( i );
                
                if(result.b()) {
                    inProcessPurchases.remove(purchase.a());
                    IAPCompletePurchaseMessage message = new IAPCompletePurchaseMessage();
                    message.purchaseData = purchase.c();
                    game.getNetwork().send(message);
                }
            }

            
        }
        
    };

    @Override
    public void initializePurchasing() {
        this.game = com.prirevik.voxelgo.GameHolder.game;

        // Keeps a second helper from being created. After destroy sets the field to null, a later
        // call builds a new helper.
        if (purchaseHelper == null) {
            purchaseHelper = new b_2(activity);
            purchaseHelper.a(new m() {
                @Override
                public void onIabSetupFinished(o result) {

                    if (result.b()) {
                        List<String> skuList = new ArrayList<>();
                        for (String s : getProductIds()) {
                            skuList.add(s);
                        }

                        // Failures of the inventory query are only reported to ACRA.
                        // isPurchasingSetup is still set and skuDetails stays unfilled, so prices
                        // fall back to defaults.
                        try {
                            purchaseHelper.a(true, skuList, new ArrayList<String>(), mGotInventoryListener);
                        } catch(i e) {
                            ACRA.getErrorReporter().handleSilentException(e);
                        }   
                        catch(NullPointerException e) {
                            ACRA.getErrorReporter().handleSilentException(e);
                        }
                        isPurchasingSetup = true;
                    }
                 
                }
            });
        }
    }
    
    
    /**
     * Reads productId from the purchase JSON and returns "subs" when it contains "VIP" or "vip",
     * otherwise "inapp". For example, "vip_month" gives "subs" and "coins_100" gives "inapp". A
     * missing productId becomes an empty string and so "inapp"; JSON that cannot be parsed throws
     * JSONException.
     */
    private String getItemType(String purchaseJson) throws JSONException{
        JSONObject json = new JSONObject(purchaseJson);
        String item = json.optString("productId");
        if(item.contains("VIP") || item.contains("vip")) {
            return "subs";
        } else {
            return "inapp";
        }
    }

    @Override
    public void setupGruntListeners() throws GruntException {
        game.getNetwork().registerHandler(IapVerificationResponse.class, new MessageListener<IapVerificationResponse>() {

            @Override
            public void onReceive(Connection c, final IapVerificationResponse data) {
                // Moves each response onto the UI thread, and the handler is synchronized, so
                // responses are added one at a time.
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        handleVerificationResponse(data);
                    }
                });
            }
        });
    }

    final synchronized void handleVerificationResponse(IapVerificationResponse res) {
        verificationReponses.add(res);
        
       
        
        // With inProgressPurchases at 2, the first response is only stored and the else branch
        // reports a silent ACRA exception; the second reaches 2 and the whole batch is handled.
        // With the count at 0, which holds unless an inventory query found items, every response
        // is handled at once.
        if(verificationReponses.size() >= inProgressPurchases) {
            
            List<q> purchases = new ArrayList<>();

            
            try {

               for(IapVerificationResponse verRes : verificationReponses) {
                   // Only valid responses are rebuilt from purchaseData into q objects and passed
                   // on. An invalid one clears purchase-in-progress and is dropped.
                   if(verRes.valid) {
                       String itemType = getItemType( verRes.purchaseData );
                       q purchase = new q(itemType, verRes.purchaseData, "");
                       
                       purchases.add( purchase );
                       
                       // Tracks purchase.b() with the default price, "$" stripped and parsed, in
                       // USD.
                       this.analytics.trackPurchase("purchase",
                               purchase.b(),
                               Double.parseDouble(this.getDefaultProductCost(purchase.a()).replace("$", "")),
                               "USD");
                   } else {
                       game.setPurchaseInProgress(false);
                   }
               }
               
               // The batch is cleared and the count reset before the valid purchases go to
               // purchaseHelper with mConsumeMultiFinishedListener.
               verificationReponses.clear();
               inProgressPurchases = 0;
               
               purchaseHelper.a(purchases, mConsumeMultiFinishedListener);
              
               
            } catch (JSONException e) {
                Log.e(TAG, "Error in JSON", e);
            } catch(i e) {
                ACRA.getErrorReporter().handleSilentException(e);
            }
            
        } else {
            ACRA.getErrorReporter().handleSilentException(new Throwable("GoogleInAppPurchase recieved incorrect verify message type"));
        }


    }

    @Override
    public PurchaseResult startPurchase(String sku, String entryPoint, String purchaseID) {
        // Kept for mPurchaseFinishedListener. purchaseID is also stored in SharedPreferences as
        // lastPurchaseID, so an inventory query after a restart can attach it to unfinished items.
        this.entryPoint = entryPoint;
        this.purchaseID = purchaseID;

        SharedPreferences prefs = activity.getSharedPreferences( "voxelgoPrefs", Context.MODE_PRIVATE );
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString( "lastPurchaseID",  purchaseID);
        editor.apply();

        try {
            // Every purchase is launched with type "inapp" and request code 1.
            purchaseHelper.a(activity, sku, "inapp", null, 1, mPurchaseFinishedListener, "");
        } catch(NullPointerException e) {
            ACRA.getErrorReporter().handleSilentException(e);
            return PurchaseResult.UNKNOWN_ERROR;
        } catch (i e) {
            ACRA.getErrorReporter().handleSilentException(e);
            return PurchaseResult.BILLING_ERROR;
        }
        

        return PurchaseResult.STARTED;
    }

    /**
     * Returns false when no helper exists or when the helper throws IllegalStateException.
     * Otherwise it passes back the helper's own answer.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (purchaseHelper == null)
            return false;

        try {
            return purchaseHelper.a(requestCode, resultCode, data);
        } catch(IllegalStateException e) {
            ACRA.getErrorReporter().handleSilentException(e);
            return false;
        }
    }

    /**
     * Calls purchaseHelper.a() and drops the reference, so a later initializePurchasing creates a
     * fresh helper.
     */
    public void destroy() {
        if (purchaseHelper != null) {
            purchaseHelper.a();
            purchaseHelper = null;
        }
    }

}
