/*
 * Holds the rules for player heroes: whether a gear slot can be filled, whether an item can be
 * held, crafted or found, and the actions that equip, evolve, promote, unlock, train and level the
 * skills of a hero. Read-only checks such as computeEquipStatus, canCraftWithResources,
 * checkAutoPromote and isHeroActionable only query PlayerContext and the stat tables, while the
 * actions change the Inventory and PlayerContext and spend through ResourceHelper. Most actions
 * then report progress through ProgressTriggers. autoPromoteHero runs checkAutoPromote first and
 * then trains, crafts and equips, which leaves the hero ready for promoteHero. Crafting checks
 * share one per-thread scratch cache that is cleared at the start of each top-level check.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.serial.Pair;
import com.prirevik.voxelgo.GameException;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.errors.ErrorCode;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.content.ContentUpdate;
import com.prirevik.voxelgo.game.data.item.CraftingStats;
import com.prirevik.voxelgo.game.data.item.ItemSourceFinder;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.item.ShopItem;
import com.prirevik.voxelgo.game.data.misc.LootStats;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.Inventory;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.ItemSlot;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.AchievementType;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.Rarity;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.StarLevel;
import com.prirevik.voxelgo.simulation.formation.Formations;

import lombok.SneakyThrows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public abstract class HeroActions {
    /**
     * Each thread gets its own CraftCache, so concurrent craft checks on different threads never
     * share the scratch maps that canCraftItem clears and fills.
     */
    private static ThreadLocal<CraftCache> craftCache = new CraftCacheFactory();

    /**
     * Public entry point that also searches item sources, so a craftable or non-craftable item the
     * player cannot make yet can still come back as obtainable (5) rather than not obtainable (6).
     */
    public static int getEquipStatus(PlayerContext ctx, Inventory hero, StarLevel slot, ContentUpdate update) {
        return computeEquipStatus(ctx, hero, slot, update, true);
    }

    /**
     * The status codes are chosen in a fixed order: a filled slot (7), then an unreleased item
     * (8), then held items (1 or 3), then crafting (2, 4 or 6), then sources (5 or 6). For
     * example, a level 10 hero whose slot item needs level 12, is not held, and whose parts and
     * gold are on hand gets 4. With checkItemSource false, sources are never searched, so an item
     * that cannot be held or crafted always ends at 6.
     */
    private static int computeEquipStatus(PlayerContext ctx, Inventory hero, StarLevel slot, ContentUpdate update, boolean checkItemSource) {
        // The section is timed, and the finally block ends the timing on every return path.
        PerfStats.beginSection();
        try {
            // A slot that already holds anything reports full, whatever the player holds.
            if (hero.getItemSlot(slot) != null) {
                // Slot full.
                return 7;
            }

            ItemType item = UnitStats.getGearStat(hero.getKind(), hero.getRarity(), slot);
            // The false argument and the content update are passed straight to the availability
            // check, so items beyond that update report 8 before any inventory test.
            if (!ItemStats.isAvailableFor(item, false, update)) {
                // Item not released
                return 8;
            }

            boolean hasItem = ctx.getCountOfTier(item) > 0;
            // The hero's level is compared against the item's REQUIRED_LEVEL stat; reaching it
            // exactly is enough.
            boolean hasCapacity = hero.getLevel() >= ItemStats.getValue(item, ItemStat.REQUIRED_LEVEL);
            boolean obtainable = false;
            if (hasCapacity) {
                if (hasItem) {
                    // Can equip
                    return 1;
                }
            } else {
                if (hasItem) {
                    // Has item, level too low
                    return 3;
                }
            }

            // An item counts as craftable only when its recipe has at least one part.
            boolean canCraft = CraftingStats.getPartCount(item) > 0;
            if (hasCapacity) {
                if (canCraft) {
                    if (canCraftItem(ctx, item, 1)) {
                        // Can craft
                        return 2;
                    } else if (checkItemSource) {
                        // With enough level but not enough resources to craft now, the recursive
                        // source search decides between obtainable and not obtainable.
                        return canObtainItem(ctx, item) ? 5 : 6;
                    } // if not checkItemSource, fall through to the not obtainable check
                }
            } else {
                if (canCraft) {
                    if (canCraftItem(ctx, item, 1)) {
                        // Can craft, level too low
                        return 4;
                    }
                    // An under-level hero with a craftable item it cannot craft yet skips the
                    // source search and reports not obtainable.
                    return 6;
                }
            }

            // Only a hero who meets the level can reach this point with a source search, and only
            // for items without a recipe.
            if (hasCapacity && checkItemSource) {
                // Integer.MAX_VALUE is passed as the third argument, so no count limit cuts the
                // source list short here.
                for (ShopItem source : ItemSourceFinder.getCampaignSources(item, ctx, Integer.MAX_VALUE)) {
                    if (!source.isLocked()) {
                        obtainable = true;
                    }
                }
                return obtainable ? 5 : 6;
            }

            // Not obtainable
            return 6;
        } finally {
            PerfStats.getTime();
        }
    }

    /**
     * The search is recursive. An item is obtainable when it is held, or, for a craftable item,
     * when every part is held or itself obtainable. Otherwise it is obtainable when any of its
     * sources is unlocked. A craftable item's own sources are never consulted.
     */
    private static boolean canObtainItem(PlayerContext ctx, ItemType type) {
        PerfStats.beginSection();
        try {
            // If the player has this item, they can obtain it.
            if (ctx.getCountOfTier(type) > 0) {
                return true;
            }

            // Recursively check if parts can be obtained if this is a craftable item
            int partCount = CraftingStats.getPartCount(type);
            // Part quantities are not read here; a part counts as covered once at least one copy
            // is held.
            if (partCount > 0) {
                for (int index = 0; index < partCount; ++index) {
                    ItemType partType = CraftingStats.getPartType(type, index);
                    if (partType == null) {
                        // shouldn't happen, but fail if we do
                        return false;
                    }
                    // The held-count test short-circuits, so the recursion only descends into
                    // parts the player has none of.
                    if (ctx.getCountOfTier(partType) <= 0 && !canObtainItem(ctx, partType)) {
                        return false;
                    }
                }
                // At this point, we must have all parts, so return true.
                return true;
            }

            // If it's not craftable, check if it's obtainable through one of its sources.
            boolean anyUnlocked = false;
            // Every source is visited even after an unlocked one is found; the result only records
            // whether any was unlocked.
            for (ShopItem source : ItemSourceFinder.getItemSources(type, ctx)) {
                if (!source.isLocked()) {
                    anyUnlocked = true;
                }
            }

            // If any obtainment source isn't locked, then we can obtain this item.
            return anyUnlocked;
        } finally {
            PerfStats.getTime();
        }
    }

    /** Returns true if and only if the player has or has enough resources to craft a single instance of the given item type. */
    private static boolean canCraftItem(PlayerContext ctx, ItemType item, int amount) {
        // The shared scratch maps are emptied first, so totals from an earlier check never count
        // against this one.
        CraftCache cache = craftCache.get();
        cache.usedResources.clear();
        cache.usedParts.clear();
        // The recursion always starts for one copy.
        return canCraftWithResources(ctx, item, cache.usedResources, cache.usedParts, 1);
    }

    /**
     * Decides recursively whether amount copies of type can be had from stock plus crafting. Gold
     * and part copies already committed elsewhere in the same check are counted in usedResources
     * and usedParts. For example, A needs 2 B and 1 C, and C needs 1 B. Checking B for A records
     * usedParts[B] = 2, so when C recurses for 1 B, it needs 3 copies held (1 plus the 2 extra)
     * before it can skip crafting B.
     */
    private static boolean canCraftWithResources(PlayerContext ctx, ItemType type, ObjectIntMap<ResourceType> usedResources,
            ObjectIntMap<ItemType> usedParts, int amount) {
        // Copies of this type already promised to sibling parts must be covered in addition to the
        // requested amount.
        int extraCopiesOfReq = usedParts.get(type, 0);

        // If the player already has enough copies beyond the ones used up, no crafting is needed.
        if (ctx.getCountOfTier(type) >= amount + extraCopiesOfReq) {
            return true;
        }

        // If this item isn't craftable and we haven't gotten below this point, then we can't craft it.
        if (CraftingStats.getPartCount(type) <= 0) {
            return false;
        }

        int costForOnePiece = CraftingStats.getGoldCost(type);
        ResourceType currency = CraftingStats.getCraftingCurrency();
        // The currency total is cumulative: this level's cost for amount copies plus whatever the
        // earlier recursion already committed, so the balance check covers the whole tree crafted
        // so far.
        int totalCost = costForOnePiece * amount + usedResources.get(currency, 0);

        // If they don't have enough currency, then we can't craft it.
        if (ctx.getCurrencyAmount(currency) < totalCost) {
            return false;
        }
        // Track how much currency we've used up so far.
        usedResources.put(currency, totalCost);

        // Now check if parts can be crafted in recursively.
        for (int partIndex = 0; partIndex < CraftingStats.getPartCount(type); ++partIndex) {
            ItemType partType = CraftingStats.getPartType(type, partIndex);
            // Part demand scales with the number of parent copies: 3 copies of an item that needs
            // 2 of a part require 6 of that part.
            int partRequired = CraftingStats.getPartQuantity(type, partIndex) * amount;
            if (!canCraftWithResources(ctx, partType, usedResources, usedParts, partRequired)) {
                // If we can't craft the parts, return false.
                return false;
            }

            // If we can craft the part, then do a bookkeeping dance.
            // We want to track how many totals parts we'll need, so if an item requires 2 instances of the same part,
            // for every copy of the item to make, we need 2 copies of the part.
            int addParts = usedParts.get(partType, 0);
            // The part's committed count grows only after its own check passes, so a failed branch
            // returns false without adding to it.
            usedParts.put(partType, partRequired + addParts);
        }

        // If this recursion level made it this far, then we can craft the item.
        return true;
    }

    /**
     * Returns pairs of hero kind and a flag. The flag is false when the item is the direct gear of
     * one of the hero's slots that passed the status filter, and true when the item is in that
     * hero's list after crafting requirements are added. Because direct items stay in the list, a
     * hero matched directly also gets a true pair. The status filter uses computeEquipStatus
     * without the source search.
     */
    public static List<Pair<CharacterType, Boolean>> getHeroesWhoCanEquip(PlayerContext ctx, ItemType item, ContentUpdate patch) {
        List<Pair<CharacterType, Boolean>> toReturn = new ArrayList<Pair<CharacterType, Boolean>>();
        Map<CharacterType, List<ItemType>> itemsUsedByHero = new HashMap<CharacterType, List<ItemType>>();
        for (Inventory hero : ctx.getInventories()) {
            // Each owned hero gets its own list, keyed by kind; a second inventory of the same
            // kind would replace the earlier list.
            itemsUsedByHero.put(hero.getKind(), new ArrayList<ItemType>());
            for (StarLevel slot : StarLevel.getValues()) {
                ItemType heroItem = UnitStats.getGearStat(hero.getKind(), hero.getRarity(), slot);
                int status = computeEquipStatus(ctx, hero, slot, patch, false);
                // Slots count when their status is OBTAINABLE, or NOT_OBTAINABLE with the hero's
                // level already meeting the item's requirement.
                if (status == EquipResult.OBTAINABLE || (status == EquipResult.NOT_OBTAINABLE && hero.getLevel() >= ItemStats.getValue(heroItem, ItemStat.REQUIRED_LEVEL))) {
                    itemsUsedByHero.get(hero.getKind()).add(heroItem);
                    if (heroItem == item) {
                        toReturn.add(new Pair<CharacterType, Boolean>(hero.getKind(), false));
                    }
                }
            }
        }
        for (Entry<CharacterType, List<ItemType>> entry : itemsUsedByHero.entrySet()) {
            // Missing parts go into a separate Array first and are appended afterwards, so the
            // list being iterated is not changed during the loop.
            Array<ItemType> missingItems = new Array<ItemType>();
            for (ItemType itemType : entry.getValue()) {
                addCraftingRequirements(ctx, missingItems, itemType, 1);
            }
            for (ItemType missing : missingItems) entry.getValue().add(missing);
        }
        for (Entry<CharacterType, List<ItemType>> entry : itemsUsedByHero.entrySet()) {
            if (entry.getValue().contains(item)) {
                toReturn.add(new Pair<CharacterType, Boolean>(entry.getKey(), true));
            }
        }
        return toReturn;
    }

    /**
     * Appends to the caller's Array and returns the same Array. It adds every gear item for the
     * hero whose status without the source search is NOT_OBTAINABLE, then the crafting
     * requirements of those new items. Entries already in the Array are left alone.
     */
    public static Array<ItemType> collectMissingItems(PlayerContext ctx, ContentUpdate contentUpdate, Inventory hero, Array<ItemType> missingItems) {
        // The start index marks where this call's entries begin.
        int oldSize = missingItems.size; // We only need to iterate through the NEW items added by this function.
        for (StarLevel slot : StarLevel.getValues()) {
            ItemType item = UnitStats.getGearStat(hero.getKind(), hero.getRarity(), slot);

            // Status without checking the item's sources.
            int status = computeEquipStatus(ctx, hero, slot, contentUpdate, false);
            if (status == EquipResult.NOT_OBTAINABLE) {
                // Player doesn't have this item and can't craft it, so add to the list.
                missingItems.add(item);
            }
        }

        // The end index is fixed before the loop, so entries that addCraftingRequirements appends
        // are not expanded a second time.
        int size = missingItems.size;
        for (int missingItemIndex = oldSize; missingItemIndex < size; ++missingItemIndex) {
            addCraftingRequirements(ctx, missingItems, missingItems.get(missingItemIndex), 1);
        }

        return missingItems;
    }

    /**
     * Adds nothing when enough copies are held, or when the item is craftable now. A non-craftable
     * shortfall adds the item itself. A craftable item that cannot be crafted yet is added
     * together with its parts, recursing with the part quantity times amount. The same type can
     * therefore be added more than once.
     */
    private static void addCraftingRequirements(PlayerContext ctx, Array<ItemType> ret, ItemType type, int amount) {
        // amount is compared against the held count here, though the craftability test below
        // checks a single copy.
        if (ctx.getCountOfTier(type) < amount) {
            if (CraftingStats.getPartCount(type) <= 0) {
                ret.add(type);
            } else if (!canCraftItem(ctx, type, 1)) {
                // can't craft this yet, need to add the item and recurse through parts
                ret.add(type);
                for (int i = 0; i < CraftingStats.getPartCount(type); i++) {
                    addCraftingRequirements(ctx, ret, CraftingStats.getPartType(type, i), CraftingStats.getPartQuantity(type, i) * amount);
                }
            }
        }
    }

    /**
     * Each check throws its own error code before anything changes, so a failed equip leaves the
     * hero and the player untouched.
     */
    public static Inventory equipItem(Inventory hero, ItemType item, StarLevel slot, PlayerContext ctx) throws GameException {
        // Do checks:
        // - Item slot isn't full
        // - Player has item
        // - Item is meant for that hero
        // - Hero's capacity is at least the item's required level
        if (hero == null) {
            throw new GameException(ErrorCode.ERROR);
        }
        if (hero.getItemSlot(slot) != null) {
            throw new GameException(ErrorCode.ITEM_SLOT_FULL);
        }
        if (ctx.getCountOfTier(item) <= 0) {
            throw new GameException(ErrorCode.DONT_HAVE_ITEM);
        }
        // The item must be exactly the gear table entry for this hero's kind, rarity and slot.
        if (UnitStats.getGearStat(hero.getKind(), hero.getRarity(), slot) != item) {
            throw new GameException(ErrorCode.WRONG_ITEM);
        }
        // The name holds the item's required level, cast from the stat value.
        int heroLevel = (int)ItemStats.getValue(item, ItemStat.REQUIRED_LEVEL);
        if (hero.getLevel() < heroLevel) {
            throw new GameException(ErrorCode.HERO_LEVEL_TOO_LOW);
        }

        // The slot is filled before the player's stored item count is updated and the equip event
        // is recorded.
        hero.setItemSlot(slot, item);
        (new String[1])[0] = "equip to hero";
        // Remove the item from the player's inventory.
        ctx.setTierLevel(item, 1);
        // One ITEM_GEAR_EQUIP event is recorded for the equipped item.
        ProgressTriggers.recordItemEvent(ctx, AchievementType.ITEM_GEAR_EQUIP, item, 1);

        return hero;
    }

    /** Equips everything that's expected for the rarity of the hero. */
    public static void restoreGear(Inventory hero) {
        // Overwrites every slot listed for the hero's current kind and rarity, whatever it held; a
        // null table leaves the hero unchanged.
        Iterable<Entry<StarLevel, ItemType>> gear = UnitStats.getGearStatEntries(hero.getKind(), hero.getRarity());
        if (gear != null) {
            for (Entry<StarLevel, ItemType> entry : gear) {
                hero.setItemSlot(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Read-only twin of evolveHero's checks. It returns false instead of throwing, and it also
     * checks the gold cost, which evolveHero leaves to spendResource.
     */
    public static boolean canEvolveHero(CharacterType kind, PlayerContext ctx) {
        Inventory hero = ctx.getInventory(kind);
        if (hero == null) {
            return false;
        }

        // getNextStoneCost returns -1 when there is no further star level.
        int stonesNeeded = UnitStats.getNextStoneCost(hero.getStars());
        if (stonesNeeded == -1) { // Hero is at max evolution stage
            return false;
        }

        int totalSoulstones = ctx.getCountOfTier(UnitStats.getStoneItemType(kind));
        if (totalSoulstones < stonesNeeded) { // Not enough soulstones to evolve
            return false;
        }

        int goldNeeded = UnitStats.getEvolveCost(hero.getStars());
        // The gold cost is looked up from the current star count, not the next one.
        return ctx.getCurrencyAmount(ResourceType.GOLD) >= goldNeeded;
    }

    public static void evolveHero(Inventory hero, PlayerContext ctx) throws GameException {
        if (hero == null) {
            throw new GameException(ErrorCode.ERROR);
        }

        int stonesNeeded = UnitStats.getNextStoneCost(hero.getStars());
        if (stonesNeeded == -1) { // Hero is at max evolution stage
            throw new GameException(ErrorCode.AT_MAX_STARS);
        }

        CharacterType kind = hero.getKind();

        ItemType soulstone = UnitStats.getStoneItemType(kind);
        int totalSoulstones = ctx.getCountOfTier(soulstone);
        if (totalSoulstones < stonesNeeded) { // Not enough soulstones to evolve
            throw new GameException(ErrorCode.NOT_ENOUGH_STONES);
        }

        int goldNeeded = UnitStats.getEvolveCost(hero.getStars());
        // Gold is spent before the stones are burned. The reason strings carry the hero name and
        // the star level being reached, which is the current stars plus one.
        ResourceHelper.spendResource(ctx, ResourceType.GOLD, goldNeeded, new String[]{"evolve hero", kind.name(), Integer.toString(hero.getStars() + 1)});
        ResourceHelper.burnItem(ctx, soulstone, stonesNeeded, new String[]{"evolve hero"});
        // Stars rise by exactly one per call, after both costs are paid.
        hero.setStars(hero.getStars() + 1);
        ProgressTriggers.recordEventMatchingKey(ctx, AchievementType.HERO_EVOLVED, kind.name(), 1);
    }

    public static boolean canPromoteHero(Inventory hero) {
        // Two limits apply: the hero must not be at the last cached rarity, and its rarity must be
        // below the highest rarity the current content allows. promoteHero relies on this to index
        // the next rarity.
        return hero.getRarity() != ItemRarity.getCachedValues()[ItemRarity.getCachedValues().length - 1] // make sure we're not at the highest rarity yet
            && hero.getRarity().ordinal() < ContentHelper.getContentStats().getMaxRarity().ordinal();
            // Only let the player promote to a rarity the content has released
    }


    /**
     * Walks rarities in order, skipping DEFAULT. It stops with the last recorded rarity once a
     * rarity passes the content maximum. Within a rarity, the rarity is recorded as soon as a
     * non-DEFAULT gear entry is seen, and the walk ends at the first entry whose required level
     * exceeds level. Because recording comes before the level test, the rarity in which the first
     * too-high item appears can itself be returned if a non-DEFAULT entry precedes that item.
     * WHITE is returned when nothing is recorded.
     */
    public static ItemRarity getRarityAtLevel(CharacterType characterType, int level) {
        ItemRarity rarity = ItemRarity.WHITE;
        ItemRarity maxRarity = ContentHelper.getContentStats().getMaxRarity();
		rarityLoop:
		    for (ItemRarity r : ItemRarity.getCachedValues()) {
		        if (r == ItemRarity.DEFAULT)
		            continue;
		        if (r.ordinal() > maxRarity.ordinal()) {
		            // Only let us get up to the max rarity the content allows
		            return rarity;
		        }

		        // The entries are iterated directly, so every non-DEFAULT rarity reached here must
		        // have a gear table for this character.
		        Iterable<Entry<StarLevel, ItemType>> items = UnitStats.getGearStatEntries(characterType, r);
		        for (Entry<StarLevel, ItemType> entry : items) {
		            if (entry.getValue() != ItemType.DEFAULT)
		                rarity = r;
		            if (ItemStats.getValue(entry.getValue(), ItemStat.REQUIRED_LEVEL) > level)
		                break rarityLoop;
		        }
		    }
        return rarity;
    }

    /**
     * Returns the highest required level among the gear of the rarity just below the given one,
     * since that gear must be worn to promote. For example, if that gear needs levels 8, 10 and
     * 12, the result is 12. WHITE and an empty table both give 1.
     */
    public static int getLevelRequirementForRarity(CharacterType type, ItemRarity rarity) {
        if (rarity == ItemRarity.WHITE) {
            return 1;
        }
        int level = 1;
        // The previous rarity is found by ordinal minus one in values(), so it assumes the enum
        // order is the promotion order.
        Iterable<Entry<StarLevel, ItemType>> items = UnitStats.getGearStatEntries(type, ItemRarity.values()[rarity.ordinal() - 1]);
        for (Entry<StarLevel, ItemType> entry : items) {
            level = (int)Math.max(level, ItemStats.getValue(entry.getValue(), ItemStat.REQUIRED_LEVEL));
        }
        return level;
    }

    /**
     * True only for an owned hero that can still be promoted and has every slot filled, which is
     * the state promoteHero accepts.
     */
    public static boolean hasAllGear(CharacterType hero, PlayerContext ctx) {
        Inventory inv = ctx.getInventory(hero);
        if (inv == null || !canPromoteHero(inv)) {
            return false;
        }
        for (StarLevel slot : StarLevel.getValues()) {
            if (inv.getItemSlot(slot) == null) {
                return false;
            }
        }

        return true;
    }

    /**
     * Checks if the hero can be auto promoted.
     * <ul>
     *  <li>Success is true if the hero can be promoted.
     *  <li>Success is false and failure cause has a message if the hero can't be promoted.
     *  </ul>
     */
    public static PromotionCheck checkAutoPromote(CharacterType hero, PlayerContext ctx) {
        // Fills itemCounts with held items and recipe parts to be used, and resourceCosts with
        // crafting currency and hero XP, while checking each requirement in turn. The first failed
        // requirement sets failureCause and returns.
        PromotionCheck toReturn = new PromotionCheck();
        Inventory inv = ctx.getInventory(hero);
        if (inv == null) {
            toReturn.success = false;
            toReturn.failureCause = "hero is null";
            return toReturn;
        }
        if (!canPromoteHero(inv)) {
            toReturn.success = false;
            toReturn.failureCause = "rarity check";
            return toReturn;
        }

        // Release availability is checked against the content's current release rather than a
        // caller-supplied update.
        ContentUpdate contentUpdate = ContentHelper.getContentStats().getRelease();

        // Check if we have the equipment, if not just check we can craft it.
        int highestItemLevel = 0;
        for (StarLevel slot : StarLevel.getValues()) {
            if (inv.getItemSlot(slot) == null) {
                ItemType requiredItem = UnitStats.getGearStat(inv.getKind(), inv.getRarity(), slot);
                if (ItemStats.isAvailableFor(requiredItem, false, contentUpdate)) {
                    highestItemLevel = Math.max(highestItemLevel, (int)ItemStats.getValue(requiredItem, ItemStat.REQUIRED_LEVEL));
                } else {
                    toReturn.success = false;
                    toReturn.failureCause = "Item is not released";
                    return toReturn;
                }

                // previousUsedCount holds copies already claimed by earlier slots, so two empty
                // slots that need the same item need two held copies before both count as held.
                int previousUsedCount = 0;
                if (toReturn.itemCounts.containsKey(requiredItem)) {
                    previousUsedCount = toReturn.itemCounts.get(requiredItem);
                }
                if (ctx.getCountOfTier(requiredItem) - previousUsedCount > 0) {
                    if (toReturn.itemCounts.containsKey(requiredItem)) {
                        toReturn.itemCounts.put(requiredItem, toReturn.itemCounts.get(requiredItem) + 1);
                    } else {
                        toReturn.itemCounts.put(requiredItem, 1);
                    }
                } else {
                    // Craftability is tested for one copy against the full inventory; parts and
                    // currency claimed by earlier slots are added to the totals but are not
                    // subtracted from this test.
                    if (CraftingStats.getPartCount(requiredItem) <= 0 || !canCraftItem(ctx, requiredItem, 1)) {
                        toReturn.success = false;
                        toReturn.failureCause = "Don't have and can't craft item " + slot;
                        return toReturn;
                    }
                    List<Pair<ItemType, Integer>> craftingItems = new ArrayList<>();
                    // Parts are copied into a list with their per-item quantities before being
                    // merged into itemCounts.
                    for (int index = 0, max = CraftingStats.getPartCount(requiredItem); index < max; ++index) {
                        craftingItems.add(new Pair<ItemType, Integer>(CraftingStats.getPartType(requiredItem, index), CraftingStats.getPartQuantity(requiredItem, index)));
                    }
                    for (Pair<ItemType, Integer> craftingPair : craftingItems) {
                        if (toReturn.itemCounts.containsKey(craftingPair.getFirst())) {
                            toReturn.itemCounts.put(craftingPair.getFirst(), toReturn.itemCounts.get(craftingPair.getFirst()) + craftingPair.getSecond());
                        } else {
                            toReturn.itemCounts.put(craftingPair.getFirst(), craftingPair.getSecond());
                        }
                    }
                    // The gold cost is for the whole item, as craftItem spends it, once per item.
                    int goldCost = CraftingStats.getGoldCost(requiredItem);
                    ResourceType currency = CraftingStats.getCraftingCurrency();
                    if (toReturn.resourceCosts.containsKey(currency)) {
                        toReturn.resourceCosts.put(currency, toReturn.resourceCosts.get(currency) + goldCost);
                    } else {
                        toReturn.resourceCosts.put(currency, goldCost);
                    }
                }
            }
        }

        // When the gear needs a higher level than the hero has, the missing XP must be affordable
        // and the target must be within the team's hero level cap.
        if (inv.getLevel() < highestItemLevel) {
            // Check if we've hit the max hero level
            if (highestItemLevel > TeamLevelStats.getMaxHeroLevel(ctx.getSize())) {
                toReturn.success = false;
                toReturn.failureCause = "User cannot have hero at level: " + highestItemLevel;
                return toReturn;
            }

            // Compute the xp needed to get the hero to the right level.
            int xpOnHand = ctx.getCurrencyAmount(ResourceType.HERO_XP);
            int xpNeededTotal = 0;
            // Sums the XP of every level from the current one up to, but not including, the
            // target, minus the XP the hero already has in its current level. For example, a level
            // 3 hero with 40 XP and a target of 5 needs req(3) + req(4) - 40.
            for (int level = inv.getLevel(); level < highestItemLevel; level++) {
                xpNeededTotal += UnitStats.getExpRequired(level);
                if (level == inv.getLevel()) {
                    xpNeededTotal -= inv.getXp(); // We already have some xp in this level
                }
            }
            if (xpOnHand < xpNeededTotal) {
                toReturn.success = false;
                toReturn.failureCause = "Hero needs to be level: " + highestItemLevel + " and required XP " + xpNeededTotal + " is more than current XP " + xpOnHand;
                return toReturn;
            }
            // The XP cost is recorded only when leveling is needed.
            toReturn.resourceCosts.put(ResourceType.HERO_XP, xpNeededTotal);
        }

        // We're good to go, we'll promote this guy
        toReturn.success = true;
        return toReturn;
    }

    /**
     * Runs checkAutoPromote first and throws if it fails. It then levels the hero, and only after
     * that crafts and equips, because equipItem rejects items above the hero's level. The hero's
     * rarity is not changed here.
     */
    public static AutoPromoteResult autoPromoteHero(CharacterType hero, PlayerContext ctx) throws GameException {
        // Actually get all the items and equip them
        PromotionCheck check = checkAutoPromote(hero, ctx);
        if (!check.success) {
            throw new GameException(ErrorCode.ERROR);
        }
        Inventory inv = ctx.getInventory(hero);
        if (inv == null) {
            throw new GameException(ErrorCode.ERROR);
        }

        AutoPromoteResult result = new AutoPromoteResult();
        result.equippedItems = new ArrayList<ItemType>();

        // The highest required level is recomputed here because the check result does not store
        // it.
        int highestItemLevel = 0;
        for (StarLevel slot : StarLevel.getValues()) {
            if (inv.getItemSlot(slot) == null) {
                ItemType requiredItem = UnitStats.getGearStat(inv.getKind(), inv.getRarity(), slot);
                highestItemLevel = Math.max(highestItemLevel, (int)ItemStats.getValue(requiredItem, ItemStat.REQUIRED_LEVEL));
            }
        }

        if (inv.getLevel() < highestItemLevel) {
            // Buy enough xp to get the hero to the right level.
            if (highestItemLevel > TeamLevelStats.getMaxHeroLevel(ctx.getSize())) {
                throw new GameException(ErrorCode.HERO_ABOVE_TEAM_LEVEL);
            }

            int xpNeededTotal = 0;
            for (int level = inv.getLevel(); level < highestItemLevel; level++) {
                xpNeededTotal += UnitStats.getExpRequired(level);
                if (level == inv.getLevel()) {
                    xpNeededTotal -= inv.getXp(); // We already have some xp in this level
                }
            }
            // With checkXpAmount true this spends the player's hero XP and throws if the balance
            // falls short.
            applyHeroXp(inv.getKind(), true, xpNeededTotal, ctx, "auto promote buy hero exp");

            // Since we did the xp buying, add this to the xp check
            check.resourceCosts.put(ResourceType.HERO_XP, xpNeededTotal);
        }

        for (StarLevel slot : StarLevel.getValues()) {
            if (inv.getItemSlot(slot) == null) {
                ItemType requiredItem = UnitStats.getGearStat(inv.getKind(), inv.getRarity(), slot);
                // A held item is equipped as is; otherwise a craftable item is crafted with its
                // subparts and then equipped. A slot whose item is neither held nor craftable is
                // left empty.
                if (ctx.getCountOfTier(requiredItem) > 0) {
                    equipItem(inv, requiredItem, slot, ctx);
                    result.equippedItems.add(requiredItem);
                } else if (CraftingStats.getPartCount(requiredItem) > 0) {
                    GameHelper.craftWithSubparts(ctx, requiredItem);
                    result.equippedItems.add(requiredItem);
                    equipItem(inv, requiredItem, slot, ctx);
                }
            }
        }
        return result;
    }

    /**
     * Returns the gear that was removed. Every slot must be filled and the hero must be
     * promotable. Gold is spent, the slots are cleared, the rarity moves to the next cached value,
     * new skills get their base level and quest tracking is re-initialized.
     */
    public static List<ItemSlot> promoteHero(Inventory hero, PlayerContext ctx) throws GameException {
        if (hero == null) {
            throw new GameException(ErrorCode.ERROR);
        }
        if (!canPromoteHero(hero)) {
            throw new GameException(ErrorCode.AT_MAX_RARITY);
        }

        // Unequip all gear and return it.
        List<ItemSlot> items = new ArrayList<ItemSlot>(StarLevel.getValues().length);
        // Every slot is collected before anything changes, so a missing piece throws MISSING_GEAR
        // with nothing spent.
        for (StarLevel node : StarLevel.getValues()) {
            ItemSlot item = hero.getItemSlot(node);
            if (item == null) {
                throw new GameException(ErrorCode.MISSING_GEAR);
            }
            items.add(item);
        }
        // Gold is spent only once every slot is known to be filled.
        ResourceHelper.spendResource(ctx, ResourceType.GOLD, UnitStats.getPromoteCost(hero.getRarity()), new String[]{"promote hero"});
        for (StarLevel node : StarLevel.getValues()) {
            hero.setItemSlot(node, null);
        }

        // Indexing ordinal plus one cannot run past the array because canPromoteHero ruled out the
        // last cached rarity.
        hero.setRarity(ItemRarity.getCachedValues()[hero.getRarity().ordinal() + 1]);
        CharacterType toPromote = hero.getKind();
        ProgressTriggers.recordEventMatchingKey(ctx, AchievementType.HERO_PROMOTED, toPromote.name(), 1);

        // Give the hero the base level of any skill it has but hasn't learned yet.
        for (Rarity r : Rarity.getCachedValues()) {
            // Only skills that are available after the promotion and still at zero are set, so
            // skills the hero already levelled keep their level.
            if (SkillStats.isAbilityAvailable(hero, r) && hero.getItemCount(r) == 0) {
                hero.setItemCount(r, SkillStats.getRarityBonus(r));
            }
        }

        QuestTracker.initialize();

        return items;
    }


    /**
     * True only for a hero the player does not own, whose kind is released in the content, whose
     * soulstone type is not DEFAULT, and whose stones held reach the total required.
     */
    public static boolean canUnlockHero(CharacterType hero, PlayerContext ctx) {
        if (ctx.getInventory(hero) != null || !ContentHelper.getContentStats().isAvailableHero(hero)) {
            return false;
        }
        ItemType stone = UnitStats.getStoneItemType(hero);
        return stone != ItemType.DEFAULT && ctx.getCountOfTier(stone) >= UnitStats.getTotalStones(hero);
    }

    public static void unlockHero(CharacterType hero, PlayerContext ctx) throws GameException {
        if (ctx.getInventory(hero) != null) {
            throw new GameException(ErrorCode.ALREADY_HAVE_HERO);
        }
        int soulstoneRequirement = UnitStats.getTotalStones(hero);
        ItemType stone = UnitStats.getStoneItemType(hero);
        // A DEFAULT stone type is rejected even when the count test passes.
        if (ctx.getCountOfTier(stone) < soulstoneRequirement || stone == ItemType.DEFAULT) {
            throw new GameException(ErrorCode.NOT_ENOUGH_STONES);
        }

        // The gold cost depends on the hero's starting stars. Gold is spent before the stones are
        // burned and before the inventory is opened.
        ResourceHelper.spendResource(ctx, ResourceType.GOLD, UnitStats.getUnlockCost(UnitStats.getStartingStars(hero)), new String[]{"unlock hero", hero.name()});
        ResourceHelper.burnItem(ctx, stone, soulstoneRequirement, new String[]{"unlock hero"});

        // The new hero starts at WHITE rarity, its starting stars and level 1, and is placed in
        // every formation mode.
        Inventory newHero = ctx.openInventory(hero, ItemRarity.WHITE, UnitStats.getStartingStars(hero), 1, "unlock hero");
        Formations.placeInAllModes(ctx, newHero);
    }

    /**
     * Sets each available skill back to its base value. NONE is always skipped; when resetAll is
     * false, skills whose tier is ORANGE keep their level.
     */
    public static void resetSkills(Inventory inv, boolean resetAll) {
        for (Rarity rarity : Rarity.getCachedValues()) {
            if (rarity == Rarity.NONE || (!resetAll && SkillStats.toRarityTier(rarity) == ItemRarity.ORANGE)) {
                continue;
            }
            // Set each skill the hero has back to its base level.
            if (SkillStats.isAbilityAvailable(inv, rarity)) {
                inv.setItemCount(rarity, SkillStats.getRarityBonus(rarity));
            }
        }
    }

    /**
     * Sets up a new combatant: each skill of its class within the unit's rarity starts at the
     * unit's level, and a boss gets the boss multipliers.
     */
    public static void initializeUnit(UnitData unit, boolean isBoss) {
        // A unit's skill levels come from its level through passThrough, unlike a hero's reset,
        // which uses the rarity bonus.
        for (Rarity rarity : Rarity.getCachedValues()) {
            if (rarity != Rarity.NONE && SkillStats.isRarityWithinTier(unit.getKind(), unit.getRarity(), rarity)) {
                unit.setItemCount(rarity, SkillStats.passThrough(unit.getLevel()));
            }
        }
        unit.setPromoted(isBoss);
    }

    /**
     * A legendary unit has its legendary skill unlocked, as unlockLegendarySkill does for a hero.
     */
    public static void setLegendary(UnitData unit, boolean legendary) {
        // Passing false changes nothing; it does not relock or clear the legendary skill.
        if (legendary) {
            unit.setLocked(true);
            unit.setItemCount(Rarity.LEGENDARY, SkillStats.getRarityBonus(Rarity.LEGENDARY));
        }
    }

    /**
     * Each UnitData is passed as an Inventory with refreshTimeOutSkills true, so ORANGE-tier
     * skills are synced too.
     */
    public static void syncAllHeroSkills(Iterable<UnitData> iterable) {
        for (UnitData u : iterable) {
            syncSkillsToLevel(u, true);
        }
    }

    public static void syncHeroSkills(Inventory inventory) {
        syncSkillsToLevel(inventory, true);
    }

    /** Syncs all hero skills to their owner's level. */
    public static void syncSkillsToLevel(Inventory inventory, boolean refreshTimeOutSkills) {
        // With refreshTimeOutSkills false, ORANGE-tier skills are left alone; NONE and skills not
        // available to the hero are always skipped.
        for (Rarity rarity : Rarity.getCachedValues()) {
            if (rarity == Rarity.NONE || (!refreshTimeOutSkills && SkillStats.toRarityTier(rarity) == ItemRarity.ORANGE)) {
                continue;
            }

            if (!SkillStats.isAbilityAvailable(inventory, rarity)) {
                continue;
            }

            // Set the skill level from the hero's level
            inventory.setItemCount(rarity, SkillStats.passThrough(inventory.getLevel()));
        }
    }

    /**
     * SneakyThrows lets the checked GameException escape without a throws clause.
     */
    @SneakyThrows
    public static Inventory upgradeSkill(Inventory hero, Rarity rarity, PlayerContext ctx) {
        // The checks run in a fixed order, and the first failure decides the error: the feature
        // unlock, the hero, owning the skill, the skill being below the hero's level, then having
        // a skill point.
        GameException ge = null;
        if (!Unlockables.isUnlocked(Unlockable.SKILL_UPGRADE, ctx)) {
            ge = new GameException(ErrorCode.TEAM_LEVEL_LOCK, Unlockables.getRequiredLevel(Unlockable.SKILL_UPGRADE));
        } else {
            if (hero == null) {
                ge = new GameException(ErrorCode.HERO_REQUIRED);
            } else {
                int currentSkillLevel = hero.getItemCount(rarity);
                if (currentSkillLevel == 0) {
                    ge = new GameException(ErrorCode.DONT_HAVE_SKILL);
                } else if (currentSkillLevel >= hero.getLevel()) {
                    ge = new GameException(ErrorCode.SKILL_AT_HERO_LEVEL);
                } else if (ctx.getCurrencyAmount(ResourceType.SKILL_POINTS) <= 0) {
                    ge = new GameException(ErrorCode.NOT_ENOUGH_SKILL_POINTS);
                }
            }
        }
        if (ge != null) {
            throw ge;
        }
        int skillLevel = hero.getItemCount(rarity);

        // The gold cost is looked up for the current skill level, before the increase.
        int cost = SkillStats.getPurchaseCostForLevel(skillLevel);
        ResourceHelper.spendResource(ctx, ResourceType.GOLD, cost, new String[]{"upgrade skill", rarity.name(), Integer.toString(skillLevel + 1)});
        // Each upgrade costs exactly one skill point and raises the skill by exactly one level.
        ResourceHelper.spendResource(ctx, ResourceType.SKILL_POINTS, 1, new String[0]);
        hero.setItemCount(rarity, skillLevel + 1);
        ProgressTriggers.recordEventMatchingKey(ctx, AchievementType.HERO_SKILLS_LEVELED, hero.getKind().name(), 1);
        ctx.removeNamed("skill_upgrade");
        return hero;
    }

    // Xp for one training: at least 1, at most the xp on hand, the xp left in this level and a fifth of the level's xp.
    public static int getMaxXpToSpend(PlayerContext ctx, Inventory hero) {
        // For example, if a level needs 500 XP, the hero has 450 and 1000 is on hand, then min(50,
        // 100) = 50 and min(1000, 50) = 50. With 0 on hand the result is still 1, and applyHeroXp
        // then throws NOT_ENOUGH_HERO_XP.
        int xpToLevelUp = UnitStats.getExpRequired(hero.getLevel());
        int xpDelta = xpToLevelUp - hero.getXp();
        return Math.max(1, Math.min(ctx.getCurrencyAmount(ResourceType.HERO_XP), Math.min(xpDelta, xpToLevelUp / 5)));
    }

    public static int identity(int count) {
        return count;
    }

    public static int trainHero(CharacterType type, PlayerContext ctx, String reason) throws GameException {
        Inventory hero = ctx.getInventory(type);
        if (hero == null) {
            throw new GameException(ErrorCode.ERROR);
        }
        // Training spends from the player's hero XP, so the affordability check and spending in
        // applyHeroXp are switched on.
        return applyHeroXp(type, true, getMaxXpToSpend(ctx, hero), ctx, reason);
    }

    public static int trainHeroWithXp(CharacterType type, int result, PlayerContext ctx, String reason) throws GameException {
        // The given XP is applied without checking or spending the player's balance, and a capped
        // hero returns 0 instead of throwing.
        return applyHeroXp(type, false, result, ctx, reason);
    }

    /**
     * Returns the XP actually applied, which can be less than result when a level cap stops the
     * hero. Two caps apply: the global maximum hero level and the team's maximum. A hero already
     * at a cap with a full bar throws when checkXpAmount is true and returns 0 otherwise.
     */
    private static int applyHeroXp(CharacterType type, boolean checkXpAmount, int result, PlayerContext ctx, String reason) throws GameException {
        Inventory preTrain = ctx.getInventory(type);
        if (preTrain == null) {
            throw new GameException(ErrorCode.ERROR);
        }

        if (checkXpAmount && ctx.getCurrencyAmount(ResourceType.HERO_XP) < result) {
            throw new GameException(ErrorCode.NOT_ENOUGH_HERO_XP);
        }

        int heroLevel = preTrain.getLevel();
        int xpToLevelUp = UnitStats.getExpRequired(heroLevel);
        int maxHeroLevel = UnitStats.getMaxHeroLevel();
        // If at max level to train, throw GameException
        if (heroLevel > maxHeroLevel || (heroLevel == maxHeroLevel && preTrain.getXp() >= xpToLevelUp)) {
            if (checkXpAmount) {
                throw new GameException(ErrorCode.MAX_LEVEL_HERO);
            } else {
                return 0;
            }
        }

        int teamMaxHeroLevel = TeamLevelStats.getMaxHeroLevel(ctx.getSize());
        if (heroLevel > teamMaxHeroLevel || (heroLevel == teamMaxHeroLevel && preTrain.getXp() >= xpToLevelUp)) {
            if (checkXpAmount) {
                throw new GameException(ErrorCode.MAX_HERO_FOR_TEAM_LEVEL);
            } else {
                return 0;
            }
        }

        // Surplus XP rolls across levels. For example, level 5 with 30 XP, needing 100, given 150:
        // the total is 180, the hero reaches level 6 with 80 left if level 6 needs 120.
        int xp = preTrain.getXp() + result;
        int xpApplied = result;

        int startHeroLevel = preTrain.getLevel();
        while (xp >= xpToLevelUp) {
            xp -= xpToLevelUp;
            heroLevel += 1;
            // Cap example: the team cap is 6, level 6 needs 120, and the hero is at level 5 with
            // 30 XP, needing 100, given 300. The hero reaches 6 with 230, then 7 with 110. Level 7
            // is over the cap, so the hero goes back to 6 with a full 120, and 300 - 110 = 190
            // counts as applied.
            if (heroLevel > UnitStats.getMaxHeroLevel() || heroLevel > teamMaxHeroLevel) {
                heroLevel -= 1;
                // Cap the hero at the full xp of the last allowed level
                xpApplied = result - xp;
                xp = UnitStats.getExpRequired(heroLevel);
                break;
            }

            xpToLevelUp = UnitStats.getExpRequired(heroLevel);
        }

        preTrain.setLevel(heroLevel);
        preTrain.setXp(xp);

        if (checkXpAmount) {
            // The whole requested amount is spent, even when the cap applied less.
            ResourceHelper.spendResource(ctx, ResourceType.HERO_XP, result, new String[]{"buy hero exp"});
            ctx.removeNamed("train_hero");
        }

        // The event counts the levels gained, which is zero when the XP did not finish a level.
        ProgressTriggers.recordEventMatchingKey(ctx, AchievementType.HERO_LEVELS_GAINED, type.name(), heroLevel - startHeroLevel);
        return xpApplied;
    }

    public static int getLootValue(int level) {
        return LootStats.getSoulstoneValue(level);
    }

    /**
     * Stops at the first actionable hero kind; non-hero character types are skipped.
     */
    public static boolean hasHeroActionable(PlayerContext ctx, ContentUpdate contentUpdate) {
        boolean shouldShowAlert = false;
        for (CharacterType type : CharacterType.getCachedValues()) {
            if (!UnitStats.isHero(type)) {
                continue;
            }

            if (isHeroActionable(ctx, type, contentUpdate)) {
                shouldShowAlert = true;
                break;
            }
        }
        return shouldShowAlert;
    }

    /**
     * An unowned hero is actionable when it can be unlocked. An owned hero is actionable when it
     * can be promoted with full gear, can evolve, or has an empty slot whose released,
     * within-level item is held or can be equipped or crafted now.
     */
    public static boolean isHeroActionable(PlayerContext ctx, CharacterType type, ContentUpdate contentUpdate) {
        if (ctx.getInventory(type) == null) {
            return canUnlockHero(type, ctx);
        } else {
            if (hasAllGear(type, ctx)) {
                return true;
            }

            if (canEvolveHero(type, ctx)) {
                return true;
            }

            Inventory hero = ctx.getInventory(type);
            if (hero == null) {
                return false;
            }
            for (StarLevel slot : StarLevel.getValues()) {
                if (hero.getItemSlot(slot) == null) {
                    ItemType item = UnitStats.getGearStat(hero.getKind(), hero.getRarity(), slot);
                    // DEFAULT gear and items above the hero's level are skipped, so a slot the
                    // hero cannot wear yet never triggers an alert.
                    if (item != ItemType.DEFAULT && !(ItemStats.getValue(item, ItemStat.REQUIRED_LEVEL) > hero.getLevel())) {
                        // Check if this item can even be acquired at this point in the content update
                        if (!ItemStats.isAvailableNow(item, false)) {
                            continue;
                        }

                        if (ctx.getCountOfTier(item) > 0) {
                            return true;
                        }

                        // Check all the ways to get gear
                        int status = HeroActions.computeEquipStatus(ctx, hero, slot, contentUpdate, false);
                        if (status == EquipResult.CAN_EQUIP || status == EquipResult.CAN_CRAFT) { // can equip right now OR can craft
                            return true;
                        }

                    }
                }
            }
        }
        return false;
    }

    public static void unlockLegendarySkill(PlayerContext ctx, CharacterType hero) throws GameException {
        Inventory escort = ctx.getInventory(hero);
        if (escort == null) {
            throw new GameException(ErrorCode.ERROR);
        }

        // The hero is marked locked and its legendary skill is set to the base value, overwriting
        // any level it had.
        escort.setLocked(true);
        escort.setItemCount(Rarity.LEGENDARY, SkillStats.getRarityBonus(Rarity.LEGENDARY));
    }

    public static void setHeroItem(PlayerContext ctx, CharacterType hero, ItemType item) throws GameException {
        Inventory escort = ctx.getInventory(hero);
        if (escort == null) {
            throw new GameException(ErrorCode.ERROR);
        }

        // Choosing the current item is a no-op; DEFAULT can always be chosen, while any other item
        // must be held.
        if (item != escort.getItemType()) {
            if (item == ItemType.DEFAULT || ctx.getCountOfTier(item) > 0) {
                escort.setItemType(item);
            } else {
                throw new GameException(ErrorCode.DONT_HAVE_ITEM);
            }
        }
    }

    /** The hero the unlock tutorial hands out, while that tutorial is not done. */
    public static boolean isTutorialHero(CharacterType kind, PlayerContext ctx) {
        // True only for PRINCESS_BUTTERCUP while the player does not own it and the UNLOCK_HERO
        // tutorial is not completed.
        return kind == CharacterType.PRINCESS_BUTTERCUP && ctx.getInventory(kind) == null
                && !com.prirevik.voxelgo.game.tutorial.TutorialManager.isCompleted(ctx, com.prirevik.voxelgo.network.messages.TutorialType.UNLOCK_HERO);
    }
}
