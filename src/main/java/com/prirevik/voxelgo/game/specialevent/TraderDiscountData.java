package com.prirevik.voxelgo.game.specialevent;

import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.HashMap;
import java.util.Map;

/**
 * Trader discount multipliers for one merchant, keyed by keyOf.
 */
final class TraderDiscountData {
    public Map<Integer, Double> multipliers;

    TraderDiscountData() {
        this.multipliers = new HashMap<>();
    }

    // Combines an item type and a resource type into a single map key.
    public static int keyOf(ItemType itemType, ResourceType resourceType) {
        // Unique while item ordinals stay below the item count. For example, resource ordinal 2
        // and item ordinal 3 out of 10 item types give key 23.
        return resourceType.ordinal() * ItemType.getValues().length + itemType.ordinal();
    }
}
