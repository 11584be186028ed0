/*
 * Answers gameplay queries against one EventState: drop bonuses, stamina, alchemy and torch
 * discounts and bonuses, open modes, trader prices, the extra chest and events by kind. Each query
 * records its EventType so that writeTo can copy only the relevant event ids, along with the
 * version. Drop bonuses multiply the integer bonus of every matching event and store the product
 * in the mode's DropBonusData. Fractional multipliers scale a value and round up with Math.ceil.
 * Equality and hash come from the wrapped state object.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.prirevik.common.logging.CallerLogFactory;
import com.prirevik.voxelgo.game.combat.DiscountBonusType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ActionCost;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;

/**
 * The definitive list of information about active game events. Intended usage:
 * At instantiation time, the caller obtains an EventView that reflects that
 * moment. An EventView can be kept to ask questions about game events for as
 * long as they need. They may still query real-time information if they want,
 * but the intended usage is to obtain a new EventView and cache that.
 *
 * <p>EventViews track which kinds of events have been queried. This is used
 * to report the IDs of the events that were used.
 *
 * <p>Note: EventView.NONE holds no events, so nothing is reported through it.
 */
public final class EventView {

    private static final Log log = CallerLogFactory.getLog();

    /**
     * An empty snapshot. Convenient when you need a non-null view.
     *
     * <p>It holds no events, so no events are reported for anything done with it.
     */
    public static final EventView NONE = new EventView(new EventState(), 0);
    /**
     * This static flag is global. Setting it makes isModeOpen true for every mode in every view.
     */
    public static boolean allModesOpen = false;
    /**
     * writeTo copies this into ActionCost.snapshotTime.
     */
    public final long version;
    private final EventState state;
    // Null until some kind of event has been queried.
    private EnumSet<EventType> usedTypes;

    public EventView(EventState eventState, long serialVersion) {
        this.state = eventState;
        this.version = serialVersion;
    }

    /**
     * The set is created on the first query. writeTo relies on it being null to spot a view that
     * was never queried.
     */
    private void markUsed(EventType used) {
        if (this.usedTypes == null) {
            this.usedTypes = EnumSet.of(used);
        } else {
            this.usedTypes.add(used);
        }
    }

    public final EventChestData getExtraChest() {
        markUsed(EventType.EXTRA_CHEST);
        // Only the first extra chest is returned. The result is null when the state has none.
        return this.state.getExtraChests().isEmpty() ? null : this.state.getExtraChests().get(0);
    }

    public final int getDropBonusForResource(BattleMode battleMode, ResourceType resourceType) {
        markUsed(EventType.DROP_BONUS);
        // A mode with no drop-bonus data gets the neutral factor 1.
        int out = 1;
        DropBonusData data = this.state.getDropBonuses().get(battleMode);
        if (data != null) {
            Integer cached = data.byResourceCache.get(resourceType);
            // The cache lives in the shared DropBonusData, so views over the same state reuse each
            // other's products.
            if (cached != null) {
                out = cached;
            } else {
                List<GameModeBonusEvent> events = data.bonuses;
                int lim = events.size();
                for (int i = 0; i < lim; i++) {
                    GameModeBonusEvent event = events.get(i);
                    // Bonuses of 2 and 3 that both match give 1 × 2 × 3 = 6. A bonus that does not
                    // match leaves the product unchanged.
                    out = event.stuffFilter.matchesResource(resourceType) ? event.bonus * out : out;
                }
                // The product is cached even when it is 1, so a resource that no bonus matches is
                // not recomputed.
                data.byResourceCache.put(resourceType, out);
            }
        }
        return out;
    }

    public final int getDropBonusForItem(BattleMode battleMode, ItemType itemType) {
        markUsed(EventType.DROP_BONUS);
        int out = 1;
        DropBonusData data = this.state.getDropBonuses().get(battleMode);
        if (data != null) {
            // This follows the resource lookup, using matchesItem and the item cache.
            Integer cached = data.byItemCache.get(itemType);
            if (cached != null) {
                out = cached;
            } else {
                List<GameModeBonusEvent> events = data.bonuses;
                int lim = events.size();
                for (int i = 0; i < lim; i++) {
                    GameModeBonusEvent event = events.get(i);
                    out = event.stuffFilter.matchesItem(itemType) ? event.bonus * out : out;
                }
                data.byItemCache.put(itemType, out);
            }
        }
        return out;
    }

    public final GameModeBonusEvent getDropBonusEntry(BattleMode battleMode) {
        markUsed(EventType.DROP_BONUS);
        DropBonusData eventData = this.state.getDropBonuses().get(battleMode);
        // Returns only the mode's first bonus event, or null when the mode has no data or an empty
        // list.
        return (eventData == null || eventData.bonuses.isEmpty()) ? null : eventData.bonuses.get(0);
    }

    public final int getStaminaDiscount(int stamina) {
        markUsed(EventType.MISC_DISCOUNT);
        // The three discounts and three bonuses all go through applyMultiplier. They differ only
        // in the multiplier key and the EventType they mark.
        return applyMultiplier(stamina, DiscountBonusType.DISCOUNT_STAMINA);
    }

    public final int getAlchemyDiscount(int alchemy) {
        markUsed(EventType.MISC_DISCOUNT);
        return applyMultiplier(alchemy, DiscountBonusType.DISCOUNT_ALCHEMY);
    }

    public final int getTorchesDiscount(int torches) {
        markUsed(EventType.MISC_DISCOUNT);
        return applyMultiplier(torches, DiscountBonusType.DISCOUNT_TORCHES);
    }

    public final int getStaminaBonus(int stamina) {
        markUsed(EventType.MISC_BONUS);
        return applyMultiplier(stamina, DiscountBonusType.BONUS_STAMINA);
    }

    public final int getAlchemyBonus(int alchemy) {
        markUsed(EventType.MISC_BONUS);
        return applyMultiplier(alchemy, DiscountBonusType.BONUS_ALCHEMY);
    }

    public final int getTorchesBonus(int torches) {
        markUsed(EventType.MISC_BONUS);
        return applyMultiplier(torches, DiscountBonusType.BONUS_TORCHES);
    }

    private int applyMultiplier(int base, DiscountBonusType bonus) {
        Double multiplier = this.state.getMiscMultipliers().get(bonus);
        if (multiplier != null) {
            // Rounds up. A multiplier of 0.5 on a base of 5 gives 2.5, which becomes 3. With no
            // multiplier, the base is returned unchanged.
            return (int) Math.ceil(multiplier * base);
        }
        return base;
    }

    public final boolean isModeOpen(BattleMode battleMode) {
        markUsed(EventType.MODES_OPEN);
        // MODES_OPEN is marked before allModesOpen can short-circuit, so it is recorded either
        // way.
        return allModesOpen || this.state.getOpenModes().contains(battleMode);
    }

    public final int applyTraderRefreshDiscount(int base, MerchantType merchantType) {
        markUsed(EventType.TRADER_REFRESH_DISCOUNT);
        Double multiplier = this.state.getTraderRefreshDiscounts().get(merchantType);
        // Uses the same round-up rule as applyMultiplier. A merchant type with no entry keeps the
        // base.
        return multiplier != null ? (int) Math.ceil(multiplier * base) : base;
    }

    public final int getTraderDiscount(MerchantType merchantType, ItemType itemType, ResourceType resourceType, int base) {
        markUsed(EventType.TRADER_DISCOUNT);
        TraderDiscountData data = this.state.getTraderDiscounts().get(merchantType);
        if (data != null) {
            Double mult;
            double total = 1;
            Map<Integer, Double> multipliers = data.multipliers;
            // Up to four keys are consulted: the exact item/resource pair, any item with this
            // resource, this item with any resource, and the DEFAULT/DEFAULT key. Two matches of
            // 0.5 give 0.25, so a base of 10 becomes ceil(2.5) = 3.
            mult = multipliers.get(TraderDiscountData.keyOf(itemType, resourceType));
            if (mult != null) {
                total *= mult;
            }
            // Skipped when the item is already DEFAULT, because the exact key above was that same
            // key and would otherwise apply twice.
            if (itemType != ItemType.DEFAULT) {
                mult = multipliers.get(TraderDiscountData.keyOf(ItemType.DEFAULT, resourceType));
                if (mult != null) {
                    total *= mult;
                }
            }
            if (resourceType != ResourceType.DEFAULT) {
                mult = multipliers.get(TraderDiscountData.keyOf(itemType, ResourceType.DEFAULT));
                if (mult != null) {
                    total *= mult;
                }
            }
            // The DEFAULT/DEFAULT key is read here only when both types are specific. Otherwise
            // one of the lookups above was already that key, so every price meets it exactly once.
            if (resourceType != ResourceType.DEFAULT && itemType != ItemType.DEFAULT) {
                mult = multipliers.get(TraderDiscountData.keyOf(ItemType.DEFAULT, ResourceType.DEFAULT));
                if (mult != null) {
                    total *= mult;
                }
            }
            // A merchant type with no discount data returns the base unchanged.
            base = (int) Math.ceil(total * base);
        }
        return base;
    }

    // True if any of the given modes gives a drop bonus for the item type or the resource type.
    public final boolean anyMissingBonus(
            ItemType itemType, ResourceType resourceType, BattleMode... otherBonuses) {
        // Returns true at the first mode whose product is not 1 and false for an empty mode list.
        // A null type skips its own check, and every check marks DROP_BONUS.
        for (BattleMode battleMode : otherBonuses) {
            if (itemType != null && getDropBonusForItem(battleMode, itemType) != 1
                    || resourceType != null && getDropBonusForResource(battleMode, resourceType) != 1) {
                return true;
            }
        }
        return false;
    }

    public final SpecialEvent getEvent(EventType type) {
        markUsed(type);
        SpecialEvent out = null;
        for (SpecialEvent event : this.state.getEvents()) {
            // Returns the first event of that kind, or null. The kind is marked as used even when
            // no event matches.
            if (event.kind == type) {
                out = event;
                break;
            }
        }
        return out;
    }

    public final boolean isActive(long time) {
        return this.state.isActiveAt(time);
    }

    public final long getEndTime() {
        return this.state.getEndTime();
    }

    public final void writeTo(ActionCost out) {
        out.snapshotTime = this.version;
        // A view never queried logs a warning with a stack trace and reports no ids. NONE goes on
        // to the loop, which has nothing to read in the empty EventState it was created with.
        if (this.usedTypes == null && this != NONE) {
            log.warn("Serializing unused special event snapshot", new Exception("Stack Trace"));
        } else {
            for (SpecialEvent event : this.state.getEvents()) {
                // Only events whose kind was queried through this view are reported.
                if (this.usedTypes.contains(event.kind)) {
                    out.eventIDs.add(event.id);
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        return this.state.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        // Two views are equal only when they wrap the very same state object, not merely equal
        // contents.
        return obj.getClass() == getClass() && ((EventView) obj).state == this.state;
    }
}
