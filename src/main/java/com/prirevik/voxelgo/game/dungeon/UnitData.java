/*
 * Keeps the mutable state of one unit and serves derived stats and power from two caches,
 * statCache and cachedPower, which refreshStats rebuilds together. Setters for level, rarity,
 * stars, per-Rarity counts, skill slots and promotion refresh those caches only while
 * notifyOnChange is on, and refreshStats posts an event only when that flag is on and power
 * changed; setXp, setUnitType, setLocked and the equipment setters never refresh. Per-BattleMode
 * Badge records hold two numbers read through getItemTotal and getItemCap, with -1 meaning absent,
 * while itemList stacks reward drops. copy and deepCopy build a new unit whose notifyOnChange is
 * off.
 */
package com.prirevik.voxelgo.game.dungeon;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStatCalculator;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.Badge;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.PanelSide;
import com.prirevik.voxelgo.network.messages.Rarity;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.StarLevel;
import com.prirevik.voxelgo.network.messages.UnitTag;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * The data of one hero or unit: its type, level, xp, stars, rarity, skin, skills, gear and
 * power. Most setters refresh stats only
 * while notifyOnChange is set.
 */
public final class UnitData implements Inventory {
    /**
     * level, rarity, stars, unit type and ascension are the fields equals and hashCode compare; xp
     * takes no part.
     */
    private int level, xp, stars, ascension;
    private CharacterType unitType = CharacterType.DEFAULT;
    private ItemRarity rarity = ItemRarity.WHITE;
    /**
     * notifyOnChange starts false, so a new instance neither refreshes caches nor posts events
     * until setNotifyOnChange(true).
     */
    private boolean notifyOnChange, locked, mercenary;
    /**
     * The three scales start at 1.0 and grow only through setPromoted(true); each such call adds
     * the boss multipliers again.
     */
    private float damageScale = 1.0f, healthScale = 1.0f, speedScale = 1.0f;
    private boolean promoted = false;
    private ItemType itemType = ItemType.DEFAULT;
    /**
     * Maps a Rarity key to a count; a missing key reads as 0 through getItemCount.
     */
    private Map<Rarity, Integer> statValues = new EnumMap<Rarity, Integer>(Rarity.class);
    /**
     * A slot with no skill has no entry at all, because setSkill removes the key instead of
     * storing null.
     */
    private Map<StarLevel, ItemSlot> skillMap = new EnumMap<StarLevel, ItemSlot>(StarLevel.class);
    private Map<BattleMode, Badge> equipment = new EnumMap<BattleMode, Badge>(BattleMode.class);
    private Collection<RewardDrop> itemList = new ArrayList<RewardDrop>();
    private DamageTypeData inventory = new DamageTypeData();
    /**
     * Filled lazily per stat by getItemValue and refilled as a whole by refreshStats.
     */
    private ObjectFloatMap<ItemStat> statCache = new ObjectFloatMap<ItemStat>();
    /**
     * -1 marks power as not yet computed; getPower fills it once, and after that only refreshStats
     * recomputes it.
     */
    private int cachedPower = -1;

    @Override
    public final ItemSlot getItemSlot(StarLevel slot) {
        // Returns null for a slot that holds no skill.
        return this.findSkill(slot);
    }

    public final void setNotifyOnChange(boolean notify) {
        // Turning the flag on does not refresh anything by itself; values cached while it was off
        // stay until the next refreshStats.
        this.notifyOnChange = notify;
    }

    @Override
    public final CharacterType getKind() {
        return this.unitType;
    }

    public final void setUnitType(CharacterType unitType) {
        // Leaves statCache and cachedPower untouched, so values computed for the previous type
        // remain until refreshStats runs.
        this.unitType = unitType;
    }

    @Override
    public final ItemRarity getRarity() {
        return this.rarity;
    }

    @Override
    public final void setRarity(ItemRarity rarity) {
        this.rarity = rarity;
        if (this.notifyOnChange) {
            this.refreshStats();
        }
    }

    @Override
    public final int getLevel() {
        return this.level;
    }

    @Override
    public final void setLevel(int level) {
        this.level = level;
        if (this.notifyOnChange) {
            this.refreshStats();
        }
    }

    @Override
    public final int getXp() {
        return this.xp;
    }

    @Override
    public final void setXp(int xp) {
        this.xp = xp;
    }

    @Override
    public final int getStars() {
        return this.stars;
    }

    @Override
    public final void setStars(int stars) {
        this.stars = stars;
        if (this.notifyOnChange) {
            this.refreshStats();
        }
    }

    public final DamageTypeData getInventory() {
        return this.inventory;
    }

    @Override
    public final Iterable<Map.Entry<Rarity, Integer>> getEntries() {
        return this.statValues.entrySet();
    }

    public final boolean hasSkill(UnitTag skill) {
        // The basic skill, core skill and race tag of the type count as owned at any level; any
        // other skill is owned only when the count under the Rarity SkillStats assigns to it is
        // above 0, e.g. a stored 2 gives true, a missing key gives 0 and false.
        if (skill == UnitStats.getBasicSkill(this.unitType)) {
            return true;
        }
        if (skill == UnitStats.getCoreSkill(this.unitType)) {
            return true;
        }
        if (skill == UnitStats.getRaceTag(this.unitType)) {
            return true;
        }
        Rarity requiredSlot = SkillStats.getRarityForSkill(skill, this.unitType);
        int slotLevel = this.getItemCount(requiredSlot);
        return slotLevel > 0;
    }

    @Override
    public final void setItemCount(Rarity key, int value) {
        this.statValues.put(key, value);
        if (this.notifyOnChange) {
            this.refreshStats();
        }
    }

    @Override
    public final int getItemCount(Rarity key) {
        Integer value = this.statValues.get(key);
        if (value == null) {
            return 0;
        }
        return value.intValue();
    }

    public final int getSkillLevel(UnitTag skill) {
        // A skill the type cannot have yields 0; a skill tied to Rarity.NONE follows the unit
        // level, so a level 40 unit reports 40; otherwise the stored count for its Rarity is the
        // level.
        if (!SkillStats.hasSkillFor(this.unitType, skill)) {
            return 0;
        }
        Rarity requiredSlot = SkillStats.getRarityForSkill(skill, this.unitType);
        if (requiredSlot == Rarity.NONE) {
            return this.level;
        }
        return this.getItemCount(requiredSlot);
    }

    @Override
    public final Iterable<ItemSlot> getSlots() {
        return this.skillMap.values();
    }

    public final Map<StarLevel, ItemSlot> getSkillMap() {
        return this.skillMap;
    }

    public final ItemSlot findSkill(StarLevel slot) {
        return this.skillMap.get(slot);
    }

    public final void setSkill(StarLevel slot, ItemSlot skill) {
        if (skill == null) {
            this.skillMap.remove(slot);
        } else {
            this.skillMap.put(slot, skill);
        }
        // The refresh runs for removal and placement alike, but the event is posted only when a
        // skill was placed.
        if (this.notifyOnChange) {
            this.refreshStats();
            if (skill != null) {
                EventBus.post(EventFactory.newEmptyEvent(this.unitType));
            }
        }
    }

    @Override
    public final void setItemSlot(StarLevel slot, ItemType itemType) {
        if (itemType == null) {
            this.setSkill(slot, (ItemSlot)null);
        } else {
            // A new ItemSlot is built on each call, so no two slots or calls share one object
            // through this path.
            ItemSlot skill = new ItemSlot();
            skill.setSelected(itemType);
            this.setSkill(slot, skill);
        }
    }

    /** Equips each slot's item (setItemSlot per entry). */
    public final void set(java.util.Map<StarLevel, ItemType> items) {
        // A null value clears that slot and slots absent from the map are left as they are; with
        // notifyOnChange on, every entry triggers its own refresh.
        for (java.util.Map.Entry<StarLevel, ItemType> e : items.entrySet()) this.setItemSlot(e.getKey(), e.getValue());
    }

    public final PanelSide getBaseStats() {
        return UnitStats.getPanelSide(this.unitType);
    }

    @Override
    public final float getItemValue(ItemStat stat) {
        // A DEFAULT unit type returns 0 at once and never touches the cache.
        if (this.unitType == CharacterType.DEFAULT) {
            return 0.0f;
        }
        // containsKey is checked because a get with a 0 default cannot tell a cached 0 from an
        // absent entry, which would otherwise be recomputed every time.
        if (this.statCache.containsKey(stat)) {
            return this.statCache.get(stat, 0.0f);
        }
        float value = UnitStatCalculator.calculateStat(this, stat, UnitStatCalculator.MULTIPLIERS);
        this.statCache.put(stat, value);
        return value;
    }

    @Override
    public final int getPower() {
        // With notifyOnChange off, a value computed here stays even after level or stars change,
        // until refreshStats is called.
        if (this.cachedPower == -1) {
            this.cachedPower = UnitStats.getPower(this);
        }
        return this.cachedPower;
    }

    public final void refreshStats() {
        // Power is remembered before the refill so the change can be detected; e.g. power going
        // from 1200 to 1260 with notifyOnChange on posts one event, an unchanged 1200 posts none,
        // and the first refresh after construction compares against -1.
        int prevCached = this.cachedPower;
        UnitStatCalculator.fillStatMap(this, this.statCache, UnitStatCalculator.MULTIPLIERS);
        this.cachedPower = UnitStats.getPowerWithStats(this, this.statCache);
        if (this.notifyOnChange && prevCached != this.cachedPower) {
            EventBus.post(EventFactory.newMessageEvent(this.unitType));
        }
    }

    public final String getName() {
        return LocalizedStrings.getUnitName(this.unitType);
    }

    public final boolean isPromoted() {
        return this.promoted;
    }

    public final void setPromoted(boolean promote) {
        this.promoted = promote;
        // Calling with true twice adds the multipliers twice, e.g. a boss attack multiplier of 0.5
        // takes damageScale from 1.0 to 1.5, then 2.0; false only stores the flag and leaves
        // scales and caches as they are.
        if (promote) {
            this.damageScale += CombatConstants.getBossAttackMultiplier();
            this.healthScale += CombatConstants.getBossHpMultiplier();
            this.speedScale += CombatConstants.getBossScaling();
            if (this.notifyOnChange) {
                this.refreshStats();
            }
        }
    }

    @Override
    public final String toString() {
        return this.unitType.name() + ", Lvl: " + this.level + ", Rarity: " + this.rarity + ", Stars: " + this.stars;
    }

    public final float getDamageScale() {
        return this.damageScale;
    }

    public final float getHealthScale() {
        return this.healthScale;
    }

    public final void setEquipment(Map<BattleMode, Badge> equipment) {
        // Keeps the caller's map object, so later writes through setItemTotal, setItemCap,
        // addItem(BattleMode) or getOrCreateEquipment change that same map.
        this.equipment = equipment;
    }

    @Override
    public final void addItem(BattleMode battleMode) {
        // Drops the whole Badge for the mode, so both getItemTotal and getItemCap return -1 for it
        // afterwards.
        this.equipment.remove(battleMode);
    }

    public final UnitData copy() {
        // The new instance has notifyOnChange false, so these setters do not refresh stats. Only
        // xp, level, rarity, stars and type are carried over.
        UnitData c = new UnitData();
        c.setXp(this.getXp());
        c.setLevel(this.getLevel());
        c.setRarity(this.getRarity());
        c.setStars(this.getStars());
        c.setUnitType(this.getKind());
        return c;
    }

    public final UnitData deepCopy() {
        // The copy's notifyOnChange is off, so no refresh or event fires while it is filled, and
        // its caches start empty with power computed on first use; equipment, item list,
        // mercenary, promotion and scales are not carried over.
        UnitData c = new UnitData();
        c.setXp(this.getXp());
        c.setLevel(this.getLevel());
        c.setRarity(this.getRarity());
        c.setStars(this.getStars());
        c.setUnitType(this.getKind());
        c.locked = this.locked;
        c.ascension = this.ascension;
        c.itemType = this.itemType;
        DamageTypeData originalInv = this.getInventory();
        DamageTypeData newInv = new DamageTypeData();
        // A new DamageTypeData is made, but its damagedBy and immunity fields are assigned
        // directly from the original's.
        newInv.damagedBy = originalInv.damagedBy;
        newInv.immunity = originalInv.immunity;
        c.inventory = newInv;
        for (Map.Entry<Rarity, Integer> e1 : this.getEntries()) {
            c.setItemCount(e1.getKey(), e1.getValue().intValue());
        }
        // The ItemSlot objects are put into the copy as the same references, so changes to one
        // are seen through both maps.
        for (Map.Entry<StarLevel, ItemSlot> r : this.getSkillMap().entrySet()) {
            c.setSkill(r.getKey(), r.getValue());
        }
        return c;
    }

    public final void addItem(RewardDrop toAdd) {
        // Stacks onto the first drop GameHelper.rewardsMatch accepts by adding 1 to its quantity,
        // whatever toAdd's own quantity; only when none matches is a copy stored with quantity 1,
        // so adding the same drop three times leaves one entry with quantity 3.
        for (RewardDrop r : this.itemList) {
            if (!GameHelper.rewardsMatch(r, toAdd, false)) continue;
            r.quantity += 1;
            return;
        }
        RewardDrop aux = GameHelper.copyReward(toAdd);
        aux.quantity = 1;
        this.itemList.add(aux);
    }

    public final void addItemWithCount(RewardDrop toAdd, int count) {
        // Always appends a new entry, even when a matching drop exists, so the list can hold
        // entries that addItem would have stacked.
        RewardDrop aux = GameHelper.copyReward(toAdd);
        aux.quantity = count;
        this.itemList.add(aux);
    }

    public final Collection<RewardDrop> getItems() {
        // Returns the live list, so changes made by the caller show up in this unit.
        return this.itemList;
    }

    @Override
    public final int getItemTotal(BattleMode battleMode) {
        // -1 means no Badge for the mode; a Badge created by setItemCap carries health -1 until
        // setItemTotal sets it.
        Badge setup = this.equipment.get(battleMode);
        if (setup != null) {
            return setup.health;
        }
        return -1;
    }

    @Override
    public final void setItemTotal(BattleMode battleMode, int itd) {
        Badge setup = this.equipment.get(battleMode);
        // The new Badge gets energy -1 so getItemCap still reports no value for this mode.
        if (setup == null) {
            setup = new Badge();
            setup.energy = -1;
            this.equipment.put(battleMode, setup);
        }
        setup.health = itd;
    }

    @Override
    public final int getItemCap(BattleMode battleMode) {
        Badge setup = this.equipment.get(battleMode);
        if (setup != null) {
            return setup.energy;
        }
        return -1;
    }

    @Override
    public final void setItemCap(BattleMode battleMode, int icd) {
        Badge setup = this.equipment.get(battleMode);
        if (setup == null) {
            setup = new Badge();
            setup.health = -1;
            this.equipment.put(battleMode, setup);
        }
        setup.energy = icd;
    }

    public final Map<BattleMode, Badge> getEquipment() {
        return this.equipment;
    }

    public final Badge getOrCreateEquipment(BattleMode mode) {
        // Unlike setItemTotal and setItemCap, a Badge created here has neither field set to -1 and
        // keeps whatever values Badge starts with.
        Badge setup = this.equipment.get(mode);
        if (setup == null) {
            setup = new Badge();
            this.equipment.put(mode, setup);
        }
        return setup;
    }

    @Override
    public final int hashCode() {
        // Hashes the same five fields that equals compares, so equal units hash alike; xp, counts,
        // skills and equipment play no part.
        int result = 1;
        result = 31 * result + this.level;
        result = 31 * result + (this.rarity == null ? 0 : this.rarity.hashCode());
        result = 31 * result + this.stars;
        result = 31 * result + (this.unitType == null ? 0 : this.unitType.hashCode());
        result = 31 * result + this.ascension;
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        UnitData other = (UnitData)obj;
        if (this.level != other.level) {
            return false;
        }
        if (this.rarity != other.rarity) {
            return false;
        }
        if (this.stars != other.stars) {
            return false;
        }
        if (this.unitType != other.unitType) {
            return false;
        }
        if (this.ascension != other.ascension) {
            return false;
        }
        return true;
    }

    public final float getSpeedScale() {
        return this.speedScale;
    }

    @Override
    public final boolean isLocked() {
        return this.locked;
    }

    @Override
    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    public final void setAscension(int ascension) {
        this.ascension = ascension;
    }

    public final int getAscension() {
        return this.ascension;
    }

    @Override
    public final ItemType getItemType() {
        return this.itemType;
    }

    @Override
    public final void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    @Override
    public final boolean isMercenary() {
        return this.mercenary;
    }

    public final void setMercenary(boolean mercenary) {
        this.mercenary = mercenary;
    }

    public final boolean canEquip(ItemType itemType) {
        // An item is refused when its rarity ordinal is above the unit's or its REQUIRED_LEVEL
        // value exceeds the unit level; e.g. a level 30 unit accepts an item requiring 30 but not
        // one requiring 31.
        ItemRarity itemRarity = ItemStats.getRarity(itemType);
        if (itemRarity.ordinal() > this.rarity.ordinal()) {
            return false;
        }
        return !(ItemStats.getValue(itemType, ItemStat.REQUIRED_LEVEL) > this.level);
    }

    /** The size of the loot chest the unit drops: the unit's display scale. */
    public final float getChestType() {
        return com.prirevik.voxelgo.game.data.display.DisplayDataUtil.getUnitScale(getKind());
    }
}
