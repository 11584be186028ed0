/*
 * Collects everything the scheduled events contribute to one snapshot: the events themselves,
 * per-mode drop bonuses, trader discounts, level effects, opened modes, refresh discounts, extra
 * chests, misc multipliers and contests by achievement type. The getters return the live
 * collections, and scheduling code such as ContestEvent.onScheduled and EventEffect.onScheduled
 * adds to them directly. The state also keeps a time window that starts as 0 to Long.MAX_VALUE and
 * can only get narrower.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.prirevik.voxelgo.game.combat.DiscountBonusType;
import com.prirevik.voxelgo.network.messages.AchievementType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.MerchantType;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EventState {

    private final List<SpecialEvent> events;
    private final Map<BattleMode, DropBonusData> dropBonuses;
    private final Map<MerchantType, TraderDiscountData> traderDiscounts;
    private final List<EventEffect> effects;
    private final Set<BattleMode> openModes;
    private final Map<MerchantType, Double> traderRefreshDiscounts;
    private final List<EventChestData> extraChests;
    private final Map<DiscountBonusType, Double> miscMultipliers;
    private final Map<AchievementType, List<ContestEvent>> contestsByType;
    private long endTime;
    private long startTime;

    public EventState() {
        this.endTime = Long.MAX_VALUE;
        this.startTime = 0L;
        this.events = new ArrayList<>();
        this.dropBonuses = new EnumMap<>(BattleMode.class);
        this.traderDiscounts = new EnumMap<>(MerchantType.class);
        this.effects = new ArrayList<>();
        this.openModes = EnumSet.noneOf(BattleMode.class);
        this.traderRefreshDiscounts = new EnumMap<>(MerchantType.class);
        this.extraChests = new ArrayList<>();
        this.miscMultipliers = new EnumMap<>(DiscountBonusType.class);
        this.contestsByType = new EnumMap<>(AchievementType.class);
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final void setEndTime(long endTime) {
        // Math.min means the end can only move earlier. With end 1000, setEndTime(2000) keeps 1000
        // and setEndTime(500) sets 500.
        this.endTime = Math.min(this.endTime, endTime);
        // With assertions enabled, a window left empty (start not below end) throws
        // AssertionError. With assertions off, the window is kept, and isActiveAt is then false
        // for every time.
        if (!assertionsDisabled && this.startTime >= this.endTime) {
            throw new AssertionError();
        }
    }

    public final void setStartTime(long startTime) {
        // Math.max means the start can only move later, which mirrors setEndTime.
        this.startTime = Math.max(this.startTime, startTime);
        if (!assertionsDisabled && this.startTime >= this.endTime) {
            throw new AssertionError();
        }
    }

    public final List<SpecialEvent> getEvents() {
        return this.events;
    }

    public final Map<BattleMode, DropBonusData> getDropBonuses() {
        return this.dropBonuses;
    }

    public final Map<MerchantType, TraderDiscountData> getTraderDiscounts() {
        return this.traderDiscounts;
    }

    public final List<EventEffect> getEffects() {
        return this.effects;
    }

    public final Set<BattleMode> getOpenModes() {
        return this.openModes;
    }

    public final Map<MerchantType, Double> getTraderRefreshDiscounts() {
        return this.traderRefreshDiscounts;
    }

    public final List<EventChestData> getExtraChests() {
        return this.extraChests;
    }

    public final Map<DiscountBonusType, Double> getMiscMultipliers() {
        return this.miscMultipliers;
    }

    public final Map<AchievementType, List<ContestEvent>> getContestsByType() {
        return this.contestsByType;
    }

    public final boolean isActiveAt(long ts) {
        // The window is half-open. With start 100 and end 200, time 100 is active and time 200 is
        // not.
        return ts >= this.startTime && ts < this.endTime;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    /**
     * This is read once when the class initializes. desiredAssertionStatus follows the JVM
     * assertion switches for this class.
     */
    private static boolean assertionsDisabled = !EventState.class.desiredAssertionStatus();
}
