package com.prirevik.voxelgo.stubserver;

import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.game.combat.MerchantTrader;
import com.prirevik.voxelgo.network.messages.ServerAction;
import com.prirevik.voxelgo.network.messages.IAPProductMessage;
import com.prirevik.voxelgo.network.messages.IAPProductsMessage;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.MerchantData;
import com.prirevik.voxelgo.network.messages.MerchantItemData;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.MerchantUpdate;
import com.prirevik.voxelgo.network.messages.ParamKey;
import com.prirevik.voxelgo.network.messages.PurchaseMerchantItem;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.purchase.ProductId;

import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Part of the stand-in game server: what the shops and the store offer. A merchant's stock is
 * rolled on each refresh from the items that the client's item table holds, priced in the
 * merchant's own currency (the client's MerchantTrader names it); a purchase marks the offer sold
 * and moves the cost and the item as the client does. The peddler is found at boot, for an hour;
 * the black market is away. The store's products are the client's own product ids (the daily deal and
 * the five diamond packs), their diamonds and VIP tickets worked out from each pack's price.
 */
final class ShopReplies {
    static final long HOUR = 3600L * 1000;
    private static final ItemType[] STOCK = {ItemType.BOOT_KNIFE, ItemType.CLOTH_WRAPS, ItemType.BATTLE_CHARM,
            ItemType.STAMINA_CONSUMABLE, ItemType.SHOP_REFRESH};
    /** Offers in a merchant's stock. */
    static final int OFFERS = 4;

    private final StubPlayer player;
    private final Random random = new Random();

    ShopReplies(StubPlayer player) {
        this.player = player;
    }

    /**
     * The merchants at boot: the peddler is there for an hour; the black market is away, its
     * cooldown over (its place on the map offers the unlock popup with its wares).
     */
    static void found(java.util.Map<MerchantType, MerchantData> merchants) {
        MerchantData data = new MerchantData();
        data.expiration = System.currentTimeMillis() + HOUR;
        data.cooldownEnd = data.expiration;
        merchants.put(MerchantType.PEDDLER, data);
    }

    List<Message> answer(Message request) {
        if (request instanceof PurchaseMerchantItem) {
            buy((PurchaseMerchantItem) request);
            return Collections.emptyList();
        }
        if (!(request instanceof ServerAction)) {
            return null;
        }
        ServerAction action = (ServerAction) request;
        switch (action.command) {
            case REFRESH_TRADER:
                return Collections.<Message>singletonList(refresh(MerchantType.valueOf(action.extra.get(ParamKey.TYPE))));
            default:
                return null;
        }
    }

    /** A new stock; a timed merchant keeps its time, the others refresh again in a few hours. */
    private MerchantUpdate refresh(MerchantType type) {
        MerchantUpdate update = new MerchantUpdate();
        update.type = type;
        synchronized (player.merchants) {
            MerchantData data = player.merchants.get(type);
            if (data == null) {
                data = new MerchantData();
                player.merchants.put(type, data);
            }
            data.inventory.clear();
            ResourceType currency = MerchantTrader.getCurrencyType(type);
            for (int i = 0; i < OFFERS; i++) {
                MerchantItemData offer = new MerchantItemData();
                offer.item.itemType = STOCK[random.nextInt(STOCK.length)];
                offer.item.quantity = 1 + random.nextInt(3);
                offer.currency = currency;
                offer.cost = offer.item.quantity * (currency == ResourceType.GOLD ? 400 : 40);
                data.inventory.add(offer);
            }
            data.nextAutoRefresh = System.currentTimeMillis() + 3 * HOUR;
            if (!MerchantTrader.isTimedMerchant(type)) {
                data.expiration = data.nextAutoRefresh;
            }
            update.data = data;
        }
        return update;
    }

    /** The offer at the asked index among those of the asked item, the last unsold one if that is sold. */
    private void buy(PurchaseMerchantItem request) {
        synchronized (player.merchants) {
            MerchantData data = player.merchants.get(request.merchantType);
            MerchantItemData bought = null;
            int count = 0;
            for (MerchantItemData offer : data == null ? Collections.<MerchantItemData>emptyList() : data.inventory) {
                RewardDrop item = offer.item;
                if (item.itemType == request.itemToPurchase.itemType && item.resourceType == request.itemToPurchase.resourceType
                        && item.quantity == request.itemToPurchase.quantity) {
                    if (!offer.purchased) {
                        bought = offer;
                        if (count == request.typeIndex) {
                            break;
                        }
                    }
                    count++;
                }
            }
            if (bought != null) {
                bought.purchased = true;
                RewardDrop cost = new RewardDrop();
                cost.resourceType = bought.currency;
                cost.quantity = -bought.cost;
                player.give(cost);
                player.give(bought.item);
            }
        }
    }

    /** The store's products, as the boot data carries them. */
    static IAPProductsMessage products() {
        IAPProductsMessage products = new IAPProductsMessage();
        ProductId[] offered = {ProductId.DAILY_30, ProductId.DIAMONDS_1, ProductId.DIAMONDS_2, ProductId.DIAMONDS_3,
                ProductId.DIAMONDS_4, ProductId.DIAMONDS_5};
        for (int i = 0; i < offered.length; i++) {
            IAPProductMessage product = new IAPProductMessage();
            product.productId = offered[i].getProductId();
            int dollars = (offered[i].getDefaultCostInCents() + 1) / 100;
            // Ten diamonds a dollar, a bigger bonus on the bigger packs; a VIP ticket a dollar.
            product.baseDiamonds = dollars * 10;
            product.bonusDiamonds = product.baseDiamonds * i / 10;
            product.baseVIPTickets = dollars;
            products.products.add(product);
        }
        return products;
    }
}
