/*
 * Collects the places where a player can obtain an item as ShopItem entries. Up to four campaign
 * stages come first, followed by merchants, chests, daily sign-in, elite challenge modes and the
 * endless dungeon. For a shard, the sources of the item it derives from are appended after the
 * shard's own. The elite part comes from a static item-to-sources map built for one PlayerContext
 * at a time. All calls share that map until the context object changes or clearCache is called.
 */
package com.prirevik.voxelgo.game.data.item;

import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.game.combat.DifficultyModeHelper;
import com.prirevik.voxelgo.game.combat.DungeonStep;
import com.prirevik.voxelgo.game.combat.MerchantTrader;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.data.challenges.ChallengesStats;
import com.prirevik.voxelgo.game.data.chest.ChestStats;
import com.prirevik.voxelgo.game.data.dungeon.DungeonCell;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.Loadout;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.UnitState;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ChestType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.CharacterType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ItemSourceFinder {

    /**
     * Compared by reference, so changes inside the same PlayerContext object do not trigger a
     * rebuild; clearCache forces one.
     */
    private static PlayerContext cachedState;
    private static final Comparator<DungeonStep> comparator = new ItemSourceComparator();
    private static Map<ItemType, List<ShopItem>> sourcesByItem = null;

    public static Collection<ShopItem> getItemSources(ItemType type, PlayerContext state) {
        PerfStats.beginSection();
        try {
            List<ShopItem> out = new ArrayList<ShopItem>();
            // Null input yields an empty list, and the finally block still closes the perf section
            // opened above.
            if (type == null || state == null) {
                return out;
            }

            out.addAll(getCampaignSources(type, state, 4));
            out.addAll(getItemSourcesWithBase(type, state));

            return out;
        } finally {
            PerfStats.getTime();
        }
    }

    public static Collection<ShopItem> getCampaignSources(ItemType type, PlayerContext state, int maxCampaignResults) {
        List<ShopItem> out = new ArrayList<ShopItem>();
        List<DungeonStep> campaignSources = new ArrayList<DungeonStep>();
        campaignSources.addAll(CampaignStats.getLootSources(type));
        // Sorting before truncation means the kept entries are the first in comparator order, not
        // in table order.
        Collections.sort(campaignSources, comparator);
        int sourceIdx = 0;
        for (DungeonStep source : campaignSources) {
            // With a limit of 4 and six sources, only the first four sorted stages are added; a
            // limit of 0 or less adds none.
            if (sourceIdx >= maxCampaignResults) {
                break;
            }
            sourceIdx++;
            out.add(new CampaignStageItem(source, type, state));
        }
        return out;
    }

    public static Collection<ShopItem> getItemSourcesWithBase(ItemType type, PlayerContext state) {
        ArrayList<ShopItem> lst = new ArrayList<ShopItem>();
        if (type == null || state == null) {
            return lst;
        }
        addSources(type, state, lst);
        // A shard also lists the sources of its base item, appended after its own; duplicates,
        // such as the same merchant twice, are not removed.
        if (ItemStats.getCategory(type) == ItemCategory.SHARD) {
            ItemType base = ItemStats.getHeroOfShard(type);
            if (base != ItemType.DEFAULT) {
                addSources(base, state, lst);
            }
        }
        return lst;
    }

    private static void addSources(ItemType type, PlayerContext state, List<ShopItem> lst) {
        for (MerchantType merchant : MerchantType.getValues()) {
            if (merchant == MerchantType.DEFAULT) {
                continue;
            }
            boolean sells = false;
            if (MerchantTrader.isTraderAvailable(state, merchant)) {
                // When a refresh is due the stock is stale, so a refresh is requested and this
                // merchant is left out of this result.
                if (!MerchantTrader.isRefreshDue(merchant, state)) {
                    for (Loadout loadout : state.getLoadouts(merchant)) {
                        if (loadout.getSettings().itemType == type) {
                            // An unlocked matching loadout counts; a locked one counts only for
                            // stones at merchants that use tokens.
                            if (!loadout.isLocked()) {
                                sells = true;
                                break;
                            } else if (ItemStats.getCategory(type) == ItemCategory.STONE && MerchantTrader.usesTokens(merchant)) {
                                sells = true;
                                break;
                            }
                        }
                    }
                } else {
                    ServerRequests.refreshTrader(merchant);
                }
            }
            if (sells) {
                lst.add(new MerchantItem(merchant));
            }
        }
        if (ItemStats.getCategory(type) == ItemCategory.STONE) {
            CharacterType unitType = ItemStats.getUnitTypeOfItem(type);
            // Both chests are checked against the unit type the stone belongs to.
            boolean goldChest = ChestStats.getPossibleHeroes(state, ChestType.GOLD).contains(unitType);
            boolean silverChest = ChestStats.getPossibleHeroes(state, ChestType.SILVER).contains(unitType);
            if (goldChest) {
                lst.add(new ChestGoldItem());
            }
            // Silver chests are listed only for units that start at one star.
            if (silverChest && UnitStats.getStartingStars(unitType) == 1) {
                lst.add(new ChestSilverItem());
            }
        }
        // The sign-in source appears only when the current reward tier's stone is exactly this
        // item.
        if (ItemStats.getCategory(type) == ItemCategory.STONE && UnitStats.getStoneItemType(DailySignin.getCurrentRewardTier()) == type) {
            lst.add(new SignInItem());
        }

        PerfStats.beginSection();
        try {
            // Elite drop sources are rebuilt only when the player state changes
            if (cachedState != state) {
                PerfStats.beginSection();
                Map<ItemType, List<ShopItem>> newSourcesByItem = new EnumMap<ItemType, List<ShopItem>>(ItemType.class);
                Set<ItemType> foundThisLoop = EnumSet.noneOf(ItemType.class);
                for (BattleMode elite : ChallengesStats.modeList) {
                    // Cleared per mode, so an item can still appear under several modes but at
                    // most once within each mode.
                    foundThisLoop.clear();
                    for (StarLevel level : StarLevel.getValues()) {
                        for (UnitState enemy : DifficultyModeHelper.getUnitStates(state, elite, level, EventView.NONE)) {
                            ItemType itm = enemy.primaryType;
                            // DEFAULT drops are skipped. If add returns false, the item was
                            // already recorded for this mode at an earlier star level; for
                            // example, an item dropped at two levels keeps only the first level's
                            // CountedItem.
                            if (itm == ItemType.DEFAULT || !foundThisLoop.add(itm)) {
                                continue;
                            }
                            List<ShopItem> enemySrc = newSourcesByItem.get(itm);
                            if (enemySrc == null) {
                                enemySrc = new ArrayList<ShopItem>();
                                newSourcesByItem.put(itm, enemySrc);
                            }
                            enemySrc.add(new CountedItem(elite, level));
                        }
                    }
                }

                // The new map is assigned only once it is complete, and cachedState only after
                // that, so an exception while building leaves the old cache and old state in
                // place.
                sourcesByItem = newSourcesByItem;
                cachedState = state;
                PerfStats.getTime();
            }
            // The cache holds elite sources for every item, so later lookups for other items with
            // the same state skip the rebuild.
            List<ShopItem> elites = sourcesByItem.get(type);
            if (elites != null) {
                lst.addAll(elites);
            }
        } finally {
            PerfStats.getTime();
        }

        // The dungeon entry always uses the endless mode and is added only when the item has a
        // how-to-get cell.
        BattleMode mode = BattleMode.DUNGEON_ENDLESS;
        DungeonCell dungeon = DungeonStats.getHowToGet(type);
        if (dungeon != null) {
            lst.add(new DungeonItem(mode, state, dungeon));
        }
    }

    public static void clearCache() {
        // The next addSources call rebuilds the elite map for whatever state it receives.
        sourcesByItem = null;
        cachedState = null;
    }

}
