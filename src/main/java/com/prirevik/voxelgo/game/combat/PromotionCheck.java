package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.HashMap;
import java.util.Map;

/**
 * Whether a hero can be promoted automatically, and if so the items it uses up and what
 * crafting them costs; otherwise why not.
 */
public class PromotionCheck {
    public boolean success = true;
    public String failureCause;
    public Map<ItemType, Integer> itemCounts = new HashMap<ItemType, Integer>();
    public Map<ResourceType, Integer> resourceCosts = new HashMap<ResourceType, Integer>();
    /** The same maps under the names the reward window and the debug screen use. */
    public final Map<ItemType, Integer> items = itemCounts, itemCosts = itemCounts;
    public final Map<ResourceType, Integer> costs = resourceCosts, currencyCosts = resourceCosts;
}
