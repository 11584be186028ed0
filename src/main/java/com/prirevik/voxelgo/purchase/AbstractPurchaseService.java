/*
 * Base for purchase services. initializePurchasing(client) stores the game from GameHolder and
 * asks the subclass to register its listeners. A GruntException from that step goes to the
 * platform's silent exception handler, so setup still continues into the subclass's no-argument
 * initializePurchasing.
 */
package com.prirevik.voxelgo.purchase;

import com.prirevik.grunt.net.GruntException;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.network.NetworkClient;
import com.prirevik.voxelgo.GameHolder;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public abstract class AbstractPurchaseService implements PurchaseService {
    public GameMain game;
    public Set<String> inProcessPurchases = new HashSet<>();
    /**
     * volatile so a value written on one thread is seen by isSetup on another.
     */
    public volatile boolean isPurchasingSetup = false;

    @Override
    public void initializePreNetwork() {
    }

    @Override
    public final void initializePurchasing(NetworkClient client) {
        game = GameHolder.game;

        try {
            setupGruntListeners();
        } catch (GruntException e) {
            game.getPlatformServices().handleSilentException(e);
        }

        initializePurchasing();
    }

    public abstract void initializePurchasing();

    /**
     * Builds a new set from every ProductId constant on each call, so callers may change it
     * freely.
     */
    public Collection<String> getProductIds() {
        Set<String> ids = new HashSet<>();
        for (ProductId id : ProductId.values()) {
            ids.add(id.getProductId());
        }
        return ids;
    }

    @Override
    public Set<String> getInProcessPurchases() {
        // Returns the live set itself, not a copy.
        return inProcessPurchases;
    }

    @Override
    public boolean isSetup() {
        return isPurchasingSetup;
    }

    public String getDefaultProductCost(String productId) {
        ProductId product = ProductId.fromProductId(productId);
        // Ids that match no ProductId give an empty string rather than null.
        return product == null ? "" : product.getDefaultCost();
    }

    @Override
    public abstract void setupGruntListeners() throws GruntException;
}
