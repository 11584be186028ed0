/*
 * Rolls silver and gold chests and lists what they can yield. rollChest fills a ChestRollContext
 * with the count, roll kind and roll-history flags, generates actions from the chest type's drop
 * table with a random made from the chest's loot source, then turns them into reward drops.
 * getPossibleHeroes and getPossibleGear instead generate from the POSSIBLE_HEROES and
 * POSSIBLE_GEAR entries with a default context and keep only names that are available heroes or
 * gear. The two drop-table singletons are shared, so every use locks on the table it reads.
 */
package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.random.RandomPicker;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.combat.ChestHelper;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ChestType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public abstract class ChestStats {
    /**
     * Both tables are loaded once and shared by all callers; the methods below lock on them while
     * generating.
     */
    public static final SilverChestDropStats silverDrops = new SilverChestDropStats();
    public static final GoldChestDropStats goldDrops = new GoldChestDropStats();

    public static List<RewardDrop> rollChest(PlayerContext context, ChestType type, int count, PlayerFlag totalRollsFlag, PlayerFlag freeRollsFlag, boolean paidRoll, boolean itemRoll) {
        ChestRollContext chestContext = new ChestRollContext(context);
        chestContext.totalRolls = totalRollsFlag;
        chestContext.freeRolls = freeRollsFlag;
        chestContext.count = count;
        chestContext.paidRoll = paidRoll;
        chestContext.itemRoll = itemRoll;

        // The loot source depends on chest type and count and seeds both the generation random
        // and, afterwards, the context.
        LootSource source = ChestHelper.getChestProductType(type, count);
        List<BehaviorAction> rolls;
        switch (type) {
            case SILVER:
                synchronized (silverDrops) {
                    rolls = silverDrops.getResult().generate(chestContext, context.createRandom(source));
                }
                break;
            case GOLD:
                synchronized (goldDrops) {
                    rolls = goldDrops.getResult().generate(chestContext, context.createRandom(source));
                }
                break;
            default:
                // Other chest types yield no rolls, so rollRewards receives an empty list.
                rolls = Collections.emptyList();
        }
        // Generation above uses its own random from createRandom; the context is reseeded from the
        // same source only afterwards, right before rollRewards receives it.
        context.setRandomSeed(source);
        return GameHelper.rollRewards(context, rolls, true);
    }

    public static Set<CharacterType> getPossibleHeroes(PlayerContext context, ChestType type) {
        // Fields stay at their defaults, so filters see count 0, no paid or item roll, and 0
        // previous rolls.
        ChestRollContext chestContext = new ChestRollContext(context);

        List<BehaviorAction> rolls;
        switch (type) {
            case SILVER:
                synchronized (silverDrops) {
                    rolls = silverDrops.getResult().generateFrom("POSSIBLE_HEROES", chestContext, RandomPicker.getRandom());
                }
                break;
            case GOLD:
                synchronized (goldDrops) {
                    rolls = goldDrops.getResult().generateFrom("POSSIBLE_HEROES", chestContext, RandomPicker.getRandom());
                }
                break;
            default:
                rolls = Collections.emptyList();
        }
        // Filter rolls for unit items
        Set<CharacterType> possibleUnits = EnumSet.noneOf(CharacterType.class);
        for (BehaviorAction drop : rolls) {
            String item = drop.getName();
            // Names that are not ItemType constants fall back to ItemType.DEFAULT; items with no
            // unit give null and are skipped, as are heroes not available in the current content.
            CharacterType unit = ItemStats.getUnitTypeOfItem(GameHelper.enumByName(ItemType.class, item, ItemType.DEFAULT));
            if (unit != null && ContentHelper.getContentStats().isAvailableHero(unit)) {
                possibleUnits.add(unit);
            }
        }
        // The EnumSet drops duplicates, so a hero listed in several rows appears once.
        return possibleUnits;
    }

    /**
     * Returns a list of {@link ItemType items} that represent the heros for the game.
     * 
     * @return List<{@link ItemType}>
     */
    public static List<ItemType> getHeroTypes() {
        // Walks every unit class of the current content and keeps the ones with a hero item,
        // skipping null and DEFAULT.
        List<CharacterType> heroTypes = ContentHelper.getContentStats().getAllUnitClasses();
        List<ItemType> result = new ArrayList<>(heroTypes.size());
        for (CharacterType heroType : heroTypes) {
            ItemType item = UnitStats.getHeroItemType(heroType);
            if (item != null && item != ItemType.DEFAULT)
                result.add(item);
        }
        return result;
    }

    public static Set<ItemType> getPossibleGear(PlayerContext context, ChestType type) {
        ChestRollContext chestContext = new ChestRollContext(context);

        List<BehaviorAction> rolls;
        switch (type) {
            case SILVER:
                synchronized (silverDrops) {
                    rolls = silverDrops.getResult().generateFrom("POSSIBLE_GEAR", chestContext, RandomPicker.getRandom());
                }
                break;
            case GOLD:
                synchronized (goldDrops) {
                    rolls = goldDrops.getResult().generateFrom("POSSIBLE_GEAR", chestContext, RandomPicker.getRandom());
                }
                break;
            default:
                rolls = Collections.emptyList();
        }

        // Keep only names that are items available in the current content update.
        Set<ItemType> possibleGear = EnumSet.noneOf(ItemType.class);
        for (BehaviorAction drop : rolls) {
            String item = drop.getName();
            // A null default makes unknown names drop out instead of mapping to DEFAULT.
            ItemType gear = GameHelper.enumByName(ItemType.class, item, null);
            if (gear != null && ItemStats.isAvailableFor(gear, false, ContentHelper.getContentStats().getRelease()))
                possibleGear.add(gear);
        }
        return possibleGear;
    }
}
