/*
 * Parses a JSON array of filter specs into sets of item types and resource types, then answers
 * whether a given item or resource matches. It also precomputes the TraderDiscountData keys it
 * covers, so applyTo can pass them to a MultiplierModifier. DEFAULT in a set stands for everything
 * of that side, and an empty set matches nothing of that side. An ALL entry clears earlier
 * specific entries of its side, and specific entries after it are ignored with a warning.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.badlogic.gdx.utils.JsonValue;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.EnumSet;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class StuffFilter {

    private static final Log log = LogFactory.getLog(StuffFilter.class);
    private EnumSet<ItemType> itemTypes;
    private EnumSet<ResourceType> resourceTypes;
    private Integer[] keys;

    private StuffFilter(EnumSet<ItemType> itemTypes, EnumSet<ResourceType> resourceTypes, Integer[] keys) {
        // A set holding DEFAULT becomes null, which matchesItem and matchesResource treat as
        // matching everything. A filter given only RESOURCE_TYPE specs keeps an empty item set, so
        // it matches no item.
        this.itemTypes = itemTypes.contains(ItemType.DEFAULT) ? null : itemTypes;
        this.resourceTypes = !resourceTypes.contains(ResourceType.DEFAULT) ? resourceTypes : null;
        this.keys = keys;
    }

    public final boolean matchesItem(ItemType itemType) {
        return this.itemTypes == null || this.itemTypes.contains(itemType);
    }

    public final boolean matchesResource(ResourceType resourceType) {
        return this.resourceTypes == null || this.resourceTypes.contains(resourceType);
    }

    public final void applyTo(TraderDiscountData discounts, MultiplierModifier modifier) {
        modifier.putEach(discounts.multipliers, this.keys);
    }

    /**
     * Throws IllegalArgumentException for an unknown kind. It also throws when a type or rarity
     * name resolves to the DEFAULT fallback given to enumByName, or a category name resolves to
     * null.
     */
    static StuffFilter parse(JsonValue rawFilter) {
        EnumSet<ItemType> itemTypes = EnumSet.noneOf(ItemType.class);
        EnumSet<ResourceType> resourceTypes = EnumSet.noneOf(ResourceType.class);
        Iterator<JsonValue> it = rawFilter.iterator();
        while (it.hasNext()) {
            ItemCategory category;
            JsonValue spec = it.next();
            String strType = spec.getString("kind");
            switch (strType) {
                case "ALL_ITEMS":
                    // An ALL_ITEMS spec that follows specific item specs drops those types and
                    // warns. An ALL_RESOURCES spec does the same for resources.
                    if (!itemTypes.isEmpty()) {
                        log.warn("Redundant item specifications in StuffFilter");
                        itemTypes.clear();
                    }
                    itemTypes.add(ItemType.DEFAULT);
                    break;
                case "ALL_RESOURCES":
                    if (!resourceTypes.isEmpty()) {
                        log.warn("Redundant resource specifications in StuffFilter");
                        resourceTypes.clear();
                    }
                    resourceTypes.add(ResourceType.DEFAULT);
                    break;
                case "ITEM_TYPE":
                    ItemType itemType =
                            GameHelper.enumByName(
                                    ItemType.class, spec.getString("itemType"), ItemType.DEFAULT);
                    if (itemType == ItemType.DEFAULT) {
                        throw new IllegalArgumentException("Unknown or Default ItemType");
                    } else if (itemTypes.contains(ItemType.DEFAULT)) {
                        log.warn("Redundant item specifications in StuffFilter");
                    } else {
                        itemTypes.add(itemType);
                    }
                    break;
                case "RESOURCE_TYPE":
                    ResourceType resourceType = GameHelper.enumByName(
                            ResourceType.class, spec.getString("resourceType"), ResourceType.DEFAULT);
                    if (resourceType == ResourceType.DEFAULT) {
                        throw new IllegalArgumentException("Unknown or Default ResourceType");
                    } else if (resourceTypes.contains(ResourceType.DEFAULT)) {
                        log.warn("Redundant resource specifications in StuffFilter");
                    } else {
                        resourceTypes.add(resourceType);
                    }
                    break;
                case "ITEM_RARITY":
                    ItemRarity rarity =
                            GameHelper.enumByName(
                                    ItemRarity.class, spec.getString("itemRarity"), ItemRarity.DEFAULT);
                    if (rarity == ItemRarity.DEFAULT) {
                        throw new IllegalArgumentException("Unknown or Default Rarity");
                    } else if (itemTypes.contains(ItemType.DEFAULT)) {
                        log.warn("Redundant rarity specifications in StuffFilter");
                    } else {
                        // A rarity spec adds every item type of that rarity to the set. A category
                        // spec below works the same way, and both join any types already added.
                        for (ItemType type : ItemType.getValues()) {
                            if (ItemStats.getRarity(type) == rarity) {
                                itemTypes.add(type);
                            }
                        }
                    }
                    break;
                case "ITEM_CATEGORY":
                    category =
                            GameHelper.enumByName(
                                    ItemCategory.class, spec.getString("itemCategory"), null);
                    if (category == null) {
                        throw new IllegalArgumentException("Unknown ItemCategory");
                    } else if (itemTypes.contains(ItemType.DEFAULT)) {
                        log.warn("Redundant category specifications in StuffFilter");
                    } else {
                        for (ItemType type2 : ItemType.getValues()) {
                            if (ItemStats.getCategory(type2) == category) {
                                itemTypes.add(type2);
                            }
                        }
                    }
                    break;
                default:
                    throw new IllegalArgumentException("Unknown stuffFilter type: " + strType);
            }

        }
        // Keys are built from the sets before the constructor turns a DEFAULT set into null, so
        // buildKeys still sees DEFAULT.
        Integer[] keys = buildKeys(resourceTypes, itemTypes);
        return new StuffFilter(itemTypes, resourceTypes, keys);
    }

    // Builds the trader discount keys for every item/resource combination the filter covers.
    private static Integer[] buildKeys(EnumSet<ResourceType> resourceTypes, EnumSet<ItemType> itemTypes) {
        Integer[] chance;
        // One DEFAULT/DEFAULT key is enough because getTraderDiscount consults that key for every
        // item and resource it prices.
        if (resourceTypes.contains(ResourceType.DEFAULT) || itemTypes.contains(ItemType.DEFAULT)) {
            chance = new Integer[] { TraderDiscountData.keyOf(ItemType.DEFAULT, ResourceType.DEFAULT) };
        } else if (resourceTypes.isEmpty()) {
            chance = new Integer[itemTypes.size()];
            int idx = 0;
            Iterator<ItemType> it = itemTypes.iterator();
            while (it.hasNext()) {
                int i = idx;
                idx++;
                chance[i] = TraderDiscountData.keyOf(it.next(), ResourceType.DEFAULT);
            }
            if (idx != chance.length) {
                throw new AssertionError();
            }
        } else if (itemTypes.isEmpty()) {
            chance = new Integer[resourceTypes.size()];
            int idx2 = 0;
            for (ResourceType rt : resourceTypes) {
                int i2 = idx2;
                idx2++;
                chance[i2] = TraderDiscountData.keyOf(ItemType.DEFAULT, rt);
            }
            if (idx2 != chance.length) {
                throw new AssertionError();
            }
        } else {
            // Resource values are walked from index 1, so the value at index 0 gets no key. A
            // selected resource gets one any-item key. Every other resource gets one key per
            // selected item, so the keys cover the union of both sets.
            ResourceType[] vals = ResourceType.getValues();
            int numRes = resourceTypes.size();
            // With 5 resource values, 2 of them selected and 3 items selected, the count is 2 + (5
            // - 2 - 1) × 3 = 8. The count assumes no selected resource sits at index 0.
            int resPairs = numRes + ((vals.length - numRes) - 1) * itemTypes.size();
            int idx3 = 0;
            chance = new Integer[resPairs];
            int r = 1;
            while (r < vals.length) {
                if (resourceTypes.contains(vals[r])) {
                    int i3 = idx3;
                    idx3++;
                    chance[i3] = TraderDiscountData.keyOf(ItemType.DEFAULT, vals[r]);
                } else {
                    for (ItemType i4 : itemTypes) {
                        int i5 = idx3;
                        idx3++;
                        chance[i5] = TraderDiscountData.keyOf(i4, vals[r]);
                    }
                }
                r++;
            }
            // Throws if the loop filled a different number of slots than the precomputed count.
            if (idx3 != resPairs) {
                throw new AssertionError();
            }
        }
        return chance;
    }
}
