/*
 * Contract for a platform purchase backend: setup before and after networking, readiness, pending
 * purchases, product prices and starting a purchase that returns a PurchaseResult.
 */
package com.prirevik.voxelgo.purchase;

import com.prirevik.grunt.net.GruntException;
import com.prirevik.voxelgo.network.NetworkClient;

import java.util.Set;

public interface PurchaseService {

    String getProductCost(String productId);

    Set<String> getInProcessPurchases();

    boolean isSetup();

    void initializePreNetwork();

    void initializePurchasing(NetworkClient client);

    void setupGruntListeners() throws GruntException;

    PurchaseResult startPurchase(String productId, String name, String email);
}
