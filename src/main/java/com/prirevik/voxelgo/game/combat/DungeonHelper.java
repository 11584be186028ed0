/*
 * Holds the dungeon rules for the endless mode as static methods over state owned elsewhere:
 * PlayerContext carries currencies, flags and counters; BoardState/DungeonBoard carries the grid,
 * objects and per-hero debuffs; each Inventory carries a hero's HP and energy. Mode lookups map
 * BattleMode to its light currency, XP currency and stat keys, while moves spend light (topped up
 * from torches), check a flood-fill path and reveal tiles in sight. Cell interactions roll traps,
 * chests, shrines and wells from a Random seeded with the cell's stamp, so a roll can be
 * recomputed and checked against the effect the caller claims. Effects then write hero HP, where 0
 * is dead and -1 is full, and energy.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.logic.DungeonBuffType;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntSet;
import com.badlogic.gdx.utils.Predicate;
import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.text.TextKey;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.Inventory;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.game.dungeon.map.BoardState;
import com.prirevik.voxelgo.game.dungeon.map.CellView;
import com.prirevik.voxelgo.game.dungeon.map.DungeonBoard;
import com.prirevik.voxelgo.game.dungeon.map.GridPoint;
import com.prirevik.voxelgo.game.dungeon.map.TurnState;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.GameException;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.BattleOutcome;
import com.prirevik.voxelgo.network.messages.TileKind;
import com.prirevik.voxelgo.network.messages.DungeonDisabledSkillMessage;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;
import com.prirevik.voxelgo.network.messages.DungeonPerk;
import com.prirevik.voxelgo.network.messages.CombatEffectType;
import com.prirevik.voxelgo.network.messages.SpecialEffectType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.Rarity;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.errors.ErrorCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class DungeonHelper {

    /**
     * Only DUNGEON_ENDLESS is listed; getModeForCurrency, isCurrencyForMode, getResetProgress,
     * getRevivesLeft and addDungeonXp all loop over or test against this list.
     */
    private static final List<BattleMode> endlessModes = Arrays.asList(BattleMode.DUNGEON_ENDLESS);
    /**
     * Direction index 0..3 steps (x-1), (y-1), (x+1), (y+1); getAdjacentRooms and
     * findRoomAlongHallway use the same indices.
     */
    public static final int[] dx;
    public static final int[] dy;
    /**
     * Filled in the static block: nextDirection maps 0 to 1 and 3 to 0, prevDirection maps 0 to 3
     * and 1 to 0, so from any heading they give the two side turns, and oppositeDirection pairs 0
     * with 2 and 1 with 3.
     */
    private static int[] prevDirection;
    private static int[] nextDirection;
    public static final int[] oppositeDirection;
    /**
     * moveHero refuses to leave a cell while this matches an object there; triggerObjectFilter
     * decides whether moveHero calls setPosition on the target, and reviveTargetFilter gates
     * reviveAllHeroes.
     */
    private static final Predicate<CellView> unresolvedObjectFilter;
    private static final Predicate<CellView> triggerObjectFilter;
    private static final Predicate<CellView> reviveTargetFilter;
    /**
     * Sort order used only by GRAND_REVIVE, which then revives from the end of the sorted list.
     */
    private static final Comparator<Inventory> unitOrder;

    /**
     * Unlocked when the player holds at least one tier of the mode-opening item; otherwise the
     * current event snapshot decides.
     */
    public static boolean isModeUnlocked(PlayerContext ctx, BattleMode mode) {
        assert (mode == BattleMode.DUNGEON_ENDLESS);
        ItemType modeItem = ItemType.OPEN_MODE_DUNGEON_ENDLESS;
        if (modeItem != ItemType.DEFAULT && ctx.getCountOfTier(modeItem) > 0) {
            return true;
        }
        return EventManager.buildSnapshot().isModeOpen(mode);
    }

    public static BattleType getGameMode(BattleMode mode) {
        assert (mode == BattleMode.DUNGEON_ENDLESS);
        return BattleType.DUNGEON_ENDLESS;
    }

    /**
     * Base torches come from DungeonStats.getTorchesOnReset of the player's dungeon level
     * (getRemainingTorches, floored at 1); a guild adds its DUNGEON_EXTRA_TORCHES perk value on
     * top. resetDungeon tops torches up to this number.
     */
    public static int getTorchLimit(PlayerContext ctx, GuildView guild, BattleMode mode) {
        int result = DungeonStats.getTorchesOnReset(getRemainingTorches(ctx, mode));
        if (guild == null) {
            return result;
        }
        return result + com.prirevik.voxelgo.GameHolder.getPerkValue(guild, GuildPerk.DUNGEON_EXTRA_TORCHES);
    }

    /**
     * Price and amount both index the "buy_torches" counter, so each value describes the next
     * purchase; buyTorches raises that counter.
     */
    public static int getTorchPurchaseCost(PlayerContext ctx) {
        return DungeonStats.getTorchCost(ctx.getNamedValue("buy_torches"));
    }

    public static int getTorchPurchaseAmount(PlayerContext ctx) {
        return DungeonStats.getTorchAmount(ctx.getNamedValue("buy_torches"));
    }

    /**
     * Modes without a light currency report 0, which isDungeonExhausted treats as having no light.
     */
    public static int getDungeonCurrency(PlayerContext ctx, BattleMode mode) {
        ResourceType dungeonCurrency = getLightCurrency(mode);
        if (dungeonCurrency != null) {
            return ctx.getCurrencyAmount(dungeonCurrency);
        }
        return 0;
    }

    public static ResourceType getLightCurrency(BattleMode mode) {
        switch (mode) {
            case DUNGEON_ENDLESS:
                return ResourceType.DUNGEON_LIGHT_ENDLESS;
            default:
                return null;
        }
    }

    /**
     * Reverse of getLightCurrency across endlessModes; DEFAULT when no mode uses this currency.
     */
    public static BattleMode getModeForCurrency(ResourceType type) {
        for (BattleMode mode : endlessModes) {
            if (getLightCurrency(mode) == type) {
                return mode;
            }
        }
        return BattleMode.DEFAULT;
    }

    public static boolean isCurrencyForMode(ResourceType type) {
        for (BattleMode mode : endlessModes) {
            if (getLightCurrency(mode) == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Light charged for entering a tile; moveHero adds it to getTileMinCount of the tile being
     * left. Kinds other than room and hallway return Integer.MAX_VALUE.
     */
    public static int getTileMaxCount(TileKind tile) {
        switch (tile) {
            case ROOM:
                return DungeonStats.getEnterRoomLightCost();
            case HALLWAY:
                return DungeonStats.getEnterHallwayLightCost();
            default:
                return Integer.MAX_VALUE;
        }
    }

    /**
     * Light charged for leaving a tile; kinds other than room and hallway cost nothing.
     */
    public static int getTileMinCount(TileKind tile) {
        switch (tile) {
            case ROOM:
                return DungeonStats.getLeaveRoomLightCost();
            case HALLWAY:
                return DungeonStats.getLeaveHallwayLightCost();
            default:
                return 0;
        }
    }

    /**
     * When light is short, torches are converted first: ceil(shortfall / lightPerTorch), capped at
     * torches owned. Example with 10 light per torch, 3 light and a cost of 25: shortfall 22 gives
     * (22 + 9) / 10 = 3 torches, light becomes 33 and 25 is spent. A finished board charges 0.
     */
    private static void spendLightCurrency(PlayerContext ctx, BoardState board, int amount, boolean canSubscribe, String... reasons) {
        if (board.isFinished()) {
            amount = 0;
        }
        ResourceType lightType = getLightCurrency(board.getState());
        // Starts as every torch owned, so the Math.min below caps the conversion at what the
        // player has.
        int torchesToSpend = ctx.getCurrencyAmount(ResourceType.TORCHES);
        if (amount > ctx.getCurrencyAmount(lightType)) {
            torchesToSpend = Math.min(
                    (amount - ctx.getCurrencyAmount(lightType) + DungeonStats.getLightPerTorch() - 1) / DungeonStats.getLightPerTorch(), torchesToSpend);
            ResourceHelper.spendResource(ctx, ResourceType.TORCHES, torchesToSpend, reasons);
            ResourceHelper.earnResource(ctx, lightType, torchesToSpend * DungeonStats.getLightPerTorch(), false, "torch used", board.getState().name());
        }
        // Never spends more than the balance; if torches could not cover the shortfall the rest
        // goes unpaid rather than going negative.
        ResourceHelper.spendResource(ctx, lightType, Math.min(amount, ctx.getCurrencyAmount(lightType)), reasons);
    }

    /**
     * Named-value key counting resets; resetDungeon increments it and getResetCount and
     * getResetProgress read it.
     */
    private static String getResetKey(BattleMode mode) {
        switch (mode) {
            case DUNGEON_ENDLESS:
                return "dungeon_endless_reset";
            default:
                return null;
        }
    }

    /**
     * Flag holding the deepest floor reached; EXIT_PORTAL raises it and consumeMoveTorches caps
     * skips by it.
     */
    private static PlayerFlag getMaxDepthStat(BattleMode mode) {
        switch (mode) {
            case DUNGEON_ENDLESS:
                return PlayerFlag.DUNGEON_ENDLESS_MAX_DEPTH;
            default:
                return null;
        }
    }

    public static int getMaxDepth(PlayerContext ctx, BattleMode mode) {
        return ctx.getSettingValue(getMaxDepthStat(mode));
    }

    public static int getResetCount(PlayerContext ctx, BattleMode mode) {
        return ctx.getNamedValue(getResetKey(mode));
    }

    /**
     * Modes outside endlessModes have no reset counter and report 0.
     */
    public static int getResetProgress(PlayerContext ctx, BattleMode mode) {
        if (!endlessModes.contains(mode)) {
            return 0;
        }
        return ArenaUtils.getRemainingResets(ctx, getResetKey(mode));
    }

    /**
     * Sums the skip cost of levels start .. start+count-1 and rounds up to whole torches. Example:
     * costs 12 and 15 with 10 light per torch give 27, so (27 + 9) / 10 = 3 torches. A count of 0
     * costs 0.
     */
    public static int getTorchesForLevels(int start, int count) {
        int amount = 0;
        for (int i = start, cap = start + count; i < cap; ++i) {
            amount += DungeonStats.getDepthLightCostToSkip(i);
        }
        return (amount + DungeonStats.getLightPerTorch() - 1) / DungeonStats.getLightPerTorch();
    }

    /**
     * Integer percentage, truncated: non-wall tiles are the denominator and cells for which
     * isOpaque holds are the numerator, so 37 of 120 gives 30. moveHero stores the result in the
     * turn state on a first visit.
     */
    public static int getExploredPercent(BoardState board) {
        int allTiles = 0;
        int explored = 0;
        for (int y = 0; y < board.getTick(); ++y) {
            for (int x = 0; x < board.getTurn(); ++x) {
                allTiles = isOpenTile(board.getMoveAt(y, x)) ? allTiles + 1 : allTiles;
                explored = board.isOpaque(y, x) ? explored + 1 : explored;
            }
        }
        return explored * 100 / allTiles;
    }

    /**
     * While DUNGEON_FREE_REVIVE is 0 the revive costs nothing; reviveAllHeroes sets it to 1, after
     * which the price comes from DungeonStats.getReviveCost of board.getPenalty().
     */
    public static int getReviveCost(PlayerContext ctx, BoardState board) {
        if (ctx.getSettingValue(PlayerFlag.DUNGEON_FREE_REVIVE) != 0 && board != null) {
            return DungeonStats.getReviveCost(board.getPenalty());
        }
        return 0;
    }

    public static int getMaxLevelCount() {
        return DungeonStats.getMaxDungeonRevives();
    }

    /**
     * Max revives minus board.getPenalty(), floored at 0; a penalty of 5 against a cap of 3 yields
     * 0. A null board or a non-endless mode also yields 0.
     */
    public static int getRevivesLeft(PlayerContext ctx, BoardState board) {
        int result = 0;
        if (board != null) {
            BattleMode gameMode = board.getState();
            if (endlessModes.contains(gameMode)) {
                result = Math.max(0, DungeonStats.getMaxDungeonRevives() - board.getPenalty());
            }
        }
        return result;
    }

    /**
     * Despite its use as a torch input, this returns the player's dungeon level from getLevelStat,
     * never below 1; modes without a level flag return 0. addDungeonXp treats it as the current
     * level.
     */
    public static int getRemainingTorches(PlayerContext ctx, BattleMode mode) {
        PlayerFlag levelFlag = getLevelStat(mode);
        if (levelFlag != null) {
            int level = ctx.getSettingValue(levelFlag);
            return Math.max(1, level);
        }
        return 0;
    }

    public static PlayerFlag getLevelStat(BattleMode mode) {
        switch (mode) {
            case DUNGEON_ENDLESS:
                return PlayerFlag.DUNGEON_LEVEL_ENDLESS;
            default:
                return null;
        }
    }

    public static ResourceType getXpCurrency(BattleMode mode) {
        switch (mode) {
            case DUNGEON_ENDLESS:
                return ResourceType.DUNGEON_XP_ENDLESS;
            default:
                return null;
        }
    }

    /**
     * Adds XP and rolls levels. The level cap is the highest i (1..max-1) whose required team
     * level ctx.getSize() meets, scanning stops at the first unmet level. Example: level 2, XP 80,
     * next threshold 100, adding 50 with cap 5 gives 130, so level 3 with 30 left if the next
     * threshold exceeds 30. The return is new XP minus old XP, here -50, so it can be negative
     * after a level-up.
     */
    public static int addDungeonXp(PlayerContext ctx, ResourceType currency, int amount, String... tags) {
        BattleMode mode = BattleMode.DEFAULT;
        for (BattleMode mod : endlessModes) {
            if (getXpCurrency(mod) == currency) {
                mode = mod;
                break;
            }
        }
        int maxTorchLevel = DungeonStats.getMaxXpLevel();
        int teamLevel = ctx.getSize();
        int earned = 1;
        // Starts at 1 so a team below every requirement still has a cap of 1.
        for (int i = 1; i < maxTorchLevel; ++i) {
            if (teamLevel < DungeonStats.getRequiredTeamLevel(i)) {
                break;
            }
            earned = i;
        }
        int oldTorchLimit = amount;
        int newTorchLimit = getRemainingTorches(ctx, mode);
        int limit = DungeonStats.getXpToNextLevel(newTorchLimit);
        int old = ctx.getCurrencyAmount(currency);
        // At or past the cap, the gain is clipped so XP stops one short of the threshold (never
        // below 0 added), which keeps the loop below from levelling.
        if (newTorchLimit >= earned && oldTorchLimit + old > limit) {
            oldTorchLimit = Math.max(0, limit - old - 1);
        }
        int curr = old + oldTorchLimit;
        // Carry the xp over into following levels until the level cap is reached
        while (true) {
            // Each pass pays one threshold; reaching the cap exactly discards the remainder by
            // setting XP to 0.
            if (curr >= limit) {
                curr -= limit;
                if (++newTorchLimit != earned) {
                    limit = DungeonStats.getXpToNextLevel(newTorchLimit);
                    continue;
                }
                curr = 0;
            }
            break;
        }
        ctx.setTypeCount2(mode, newTorchLimit);
        ctx.setCurrencyAmount(currency, ctx.getCurrencyAmount(currency) + oldTorchLimit);
        ctx.setCurrencyAmount(currency, curr);
        return curr - old;
    }

    /**
     * A fight stays open on its cell until it is won; the party cannot move on before.
     */
    public static boolean isOpen(DungeonObjectType type) {
        return type == DungeonObjectType.BATTLE || type == DungeonObjectType.BOSS_BATTLE;
    }

    /**
     * A trap goes off when the party steps onto its cell.
     */
    public static boolean isPassable(DungeonObjectType type) {
        return type == DungeonObjectType.TRAP;
    }

    /**
     * Chests, trapped or not, hold rewards.
     */
    public static boolean hasReward(DungeonObjectType type) {
        return type == DungeonObjectType.CHEST || type == DungeonObjectType.TRAP_CHEST;
    }

    /**
     * Every kind other than WALL is walkable, so moveHero and the flood fills accept any such
     * kind.
     */
    public static boolean isOpenTile(TileKind tile) {
        switch (tile) {
            case WALL:
                return false;
            default:
                return true;
        }
    }

    public static boolean isRoomTile(TileKind tile) {
        switch (tile) {
            case ROOM:
                return true;
            default:
                return false;
        }
    }

    /**
     * Walks a hallway from (x, y) in direction dir and returns the room cell it ends at, or null
     * for a wall or dead end. At each step it tries straight ahead, then the nextDirection turn,
     * then the prevDirection turn; it never reverses. When track is non-null it receives the
     * start, every hallway cell and the room reached.
     */
    public static GridPoint findRoomAlongHallway(BoardState board, int x, int y, int dir, Array<GridPoint> track) {
        if (track != null) {
            track.add(new GridPoint(x, y));
        }
        int x2 = x + DungeonHelper.dx[dir];
        int y2 = y + DungeonHelper.dy[dir];
        // A room right next to the start is returned at once; anything other than a hallway or
        // room returns null.
        TileKind adjacent = board.getMoveAt(x2, y2);
        // The label lets a dead end deep inside the loop leave straight to the null return.
        walk: {
            switch (adjacent) {
                case HALLWAY:
                    break;
                case ROOM: {
                    final GridPoint endpoint = new GridPoint(x2, y2);
                    if (track != null) {
                        track.add(endpoint);
                        return endpoint;
                    }
                    return endpoint;
                }
                default: {
                    return null;
                }
            }
            // Follow the hallway, turning where it bends, until it reaches a room or a dead end
            while (true) {
                if (track != null) {
                    track.add(new GridPoint(x2, y2));
                }
                // Looks one tile ahead before moving so that a wall can be turned around instead
                // of entered.
                TileKind turnType = board.getMoveAt(x2 + DungeonHelper.dx[dir], y2 + DungeonHelper.dy[dir]);
                if (turnType == TileKind.WALL) {
                    final int next = DungeonHelper.nextDirection[dir];
                    turnType = board.getMoveAt(x2 + DungeonHelper.dx[next], y2 + DungeonHelper.dy[next]);
                    if (turnType == TileKind.WALL) {
                        final int prev = DungeonHelper.prevDirection[dir];
                        turnType = board.getMoveAt(x2 + DungeonHelper.dx[prev], y2 + DungeonHelper.dy[prev]);
                        if (turnType == TileKind.WALL) {
                            break walk;
                        }
                        dir = prev;
                    }
                    else {
                        dir = next;
                    }
                }
                // turnType now describes the tile just stepped onto, so a room ends the walk
                // there.
                x2 += DungeonHelper.dx[dir];
                y2 += DungeonHelper.dy[dir];
                if (turnType == TileKind.ROOM) {
                    final GridPoint endpoint = new GridPoint(x2, y2);
                    if (track != null) {
                        track.add(endpoint);
                    }
                    return endpoint;
                }
                assert turnType == TileKind.HALLWAY;
            }
        }
        return null;
    }

    /**
     * Slot i of the result holds the room reached by heading i (left, up, right, down), or null.
     */
    public static GridPoint[] getAdjacentRooms(BoardState board, int x, int y) {
        return new GridPoint[] { findRoomAlongHallway(board, x, y, 0, null), findRoomAlongHallway(board, x, y, 1, null),
                findRoomAlongHallway(board, x, y, 2, null), findRoomAlongHallway(board, x, y, 3, null) };
    }

    /**
     * Queues a flattened index unless it was already expanded; IntSet merges repeats in the queue.
     */
    private static final void addFloodCell(IntSet set, IntSet traversed, int x, int y, int width) {
        int index = GridPoint.toIndex(x, y, width);
        if (!traversed.contains(index)) {
            set.add(index);
        }
    }

    /**
     * Counts only heroes in the mode's slot lineup with an inventory; an empty lineup counts as
     * all dead.
     */
    public static boolean isAllHeroesDead(PlayerContext ctx, BattleMode mode) {
        for (CharacterType type : getHeroIds(ctx, mode)) {
            Inventory inv = ctx.getInventory(type);
            if (inv != null && inv.getItemTotal(mode) != 0) {
                return false;
            }
        }
        return true;
    }

    public static boolean isBattleObject(DungeonObjectType type) {
        switch (type) {
            case BATTLE:
            case BOSS_BATTLE:
                return true;
            default:
                return false;
        }
    }

    /**
     * TRAP counts as hostile though isBattleObject excludes it.
     */
    public static boolean isHostileObject(DungeonObjectType type) {
        switch (type) {
            case BATTLE:
            case BOSS_BATTLE:
            case TRAP:
                return true;
            default:
                return false;
        }
    }

    /**
     * WELL, CHEST and TRAP_CHEST return false here.
     */
    public static boolean isSupplyObject(DungeonObjectType type) {
        switch (type) {
            case SHRINE:
            case ENTRANCE_PORTAL:
            case EXIT_PORTAL:
                return true;
            default:
                return false;
        }
    }

    public static boolean isRewardObject(DungeonObjectType type) {
        switch (type) {
            case SHRINE:
            case ENTRANCE_PORTAL:
            case EXIT_PORTAL:
                return true;
            default:
                return false;
        }
    }

    /**
     * Any trap-immunity charge (getRoundCount > 0) makes disarming certain. Otherwise base chance
     * plus lock-pick shrine value plus the guild perk fraction as percent, capped at 100. Example:
     * base 40, two shrine levels worth 10 each, perk 0.15: 40 + 20 + 15 = 75.
     */
    private static int getTrapDisarmChance(BoardState board, GuildView guild) {
        if (board.getRoundCount() > 0) {
            return 100;
        }
        int bonus = DungeonStats.getBaseDisarmChance() + getShrineValue(board, DungeonPerk.LOCK_PICK_PROFICIENCY);
        if (guild != null) {
            GuildPerk perk = GuildPerk.DUNGEON_TRAP_DISARM_BONUS;
            int perkLevel = guild.getStat(perk);
            bonus += Math.round(GuildPerkStats.getValue(perk, perkLevel) * 100.0f);
        }
        return Math.min(100, bonus);
    }

    /**
     * The Random is seeded with the chest's stamp, so repeated calls give the same outcome;
     * interactWithObject relies on this to check the claimed effect. When the board isReady the
     * trap type stored in chest.getCount() applies directly and loot is rolled only if that type
     * is NONE.
     */
    public static MemberStats openTrapChest(PlayerContext ctx, GuildView guild, BoardState board, CellView chest) {
        MemberStats ms = new MemberStats();
        assert chest.getTerrain() == DungeonObjectType.TRAP_CHEST;
        Random rng = new Random(chest.getStamp());
        if (board.isReady()) {
            ms.effect = GameHelper.enumByOrdinal(CombatEffectType.class, chest.getCount(), CombatEffectType.NONE);
            if (ms.effect == CombatEffectType.NONE) {
                DungeonStats.rollJackpotLoot(ctx, board, chest, rng, ms);
            }
            else {
                ms.rewards = Collections.emptyList();
            }
        }
        else {
            int disarmChance = getTrapDisarmChance(board, guild);
            // A roll strictly above the chance triggers the trap: at 75, rolls 76..99 fire, 24 of
            // the 100, and a roll equal to the chance is a disarm.
            if (disarmChance < 100 && rng.nextInt(100) > disarmChance) {
                ms.effect = GameHelper.enumByOrdinal(CombatEffectType.class, chest.getCount(), CombatEffectType.NONE);
                ms.rewards = Collections.emptyList();
            }
            else {
                ms.effect = CombatEffectType.NONE;
                DungeonStats.rollJackpotLoot(ctx, board, chest, rng, ms);
            }
        }
        return ms;
    }

    /**
     * Same shape as openTrapChest: the stored ordinal applies directly when the board isReady,
     * otherwise a stamp-seeded disarm roll decides and a disarm yields rollItemDrop's result
     * instead of NONE.
     */
    public static CombatEffectType rollTrap(PlayerContext ctx, GuildView guild, BoardState board, CellView trap) {
        assert trap.getTerrain() == DungeonObjectType.TRAP;
        if (board.isReady()) {
            return GameHelper.enumByOrdinal(CombatEffectType.class, trap.getCount(), CombatEffectType.NONE);
        }
        Random rng = new Random(trap.getStamp());
        int disarmChance = getTrapDisarmChance(board, guild);
        if (disarmChance < 100 && rng.nextInt(100) > disarmChance) {
            return GameHelper.enumByOrdinal(CombatEffectType.class, trap.getCount(), CombatEffectType.NONE);
        }
        return DungeonStats.rollItemDrop(ctx, board, trap, rng);
    }

    /**
     * Deterministic for a given seed; interactWithObject regenerates the list from the shrine's
     * stamp and requires the chosen perk to be in it. Action names that match no perk become NONE.
     */
    public static List<DungeonPerk> rollShrineRewards(PlayerContext ctx, BoardState board, CellView shrine, long rngSeed) {
        final List<BehaviorAction> actions = DungeonStats.rollShrineEffects(ctx, board, shrine, new Random(rngSeed));
        final List<DungeonPerk> result = new ArrayList<DungeonPerk>(actions.size());
        for (final BehaviorAction action : actions) {
            final DungeonPerk perk = GameHelper.enumByName(DungeonPerk.class, action.getName(), DungeonPerk.NONE);
            result.add(perk);
        }
        return result;
    }

    /**
     * An index outside the list falls back to entry 0, so with three entries index 5 gives the
     * first effect; an empty list gives NONE.
     */
    public static SpecialEffectType getWellType(BoardState board, int idx) {
        List<SpecialEffectType> containedEffect = board.getEntries();
        if (containedEffect.size() == 0) {
            return SpecialEffectType.NONE;
        }
        return containedEffect.get((idx < 0 || idx >= containedEffect.size()) ? 0 : idx);
    }

    /**
     * Builds one buff tooltip: the localized description is formatted with a value that depends on
     * the buff and the duration with level. Unlisted buffs derive the value from their name
     * prefix: SHRINE_HP_UPGRADE strips 7 characters to HP_UPGRADE and uses getShrineValue; WELL_
     * and TRAP_ strip 5 and scale the effect value by level.
     */
    private static GuildDetails buildShrineEntry(DungeonBoard board, DungeonBuffType highlight, int level) {
        final GuildDetails result = new GuildDetails();
        result.highlight = highlight;
        result.title = LocalizedStrings.getHighlightName(highlight);
        result.description = LocalizedStrings.getHighlightDescription(highlight);
        result.duration = LocalizedStrings.getHighlightDuration(highlight);
        DungeonPerk shrine = null;
        int arg;
        switch (highlight) {
            case SHRINE_DIVINE_INSPIRATION: {
                // Shows the total choice count, base plus the inspiration bonus, not just the
                // bonus.
                arg = DungeonStats.getBaseShrineOptions() + getShrineValue(board, DungeonPerk.DIVINE_INSPIRATION);
                break;
            }
            case WELL_LIGHT:
            case WELL_DARKNESS: {
                arg = level;
                break;
            }
            case WELL_SCOUT: {
                arg = DungeonStats.getWellEffectValue(SpecialEffectType.SCOUT, board) * level;
                break;
            }
            default: {
                String highlightName = highlight.name();
                if (highlightName.startsWith("SHRINE_")) {
                    shrine = GameHelper.enumByName(DungeonPerk.class, highlightName.substring(7), DungeonPerk.NONE);
                    arg = getShrineValue(board, shrine);
                    break;
                }
                if (highlightName.startsWith("WELL_")) {
                    final SpecialEffectType effect = GameHelper.enumByName(SpecialEffectType.class, highlightName.substring(5), SpecialEffectType.NONE);
                    arg = DungeonStats.getWellEffectValue(effect, board) * level;
                    break;
                }
                if (highlightName.startsWith("TRAP_")) {
                    final CombatEffectType effect2 = GameHelper.enumByName(CombatEffectType.class, highlightName.substring(5), CombatEffectType.NONE);
                    arg = DungeonStats.getTrapEffectValue(effect2, board) * level;
                    break;
                }
                arg = level;
                break;
            }
        }
        // A failed format is reported silently and leaves the unformatted localized text in place.
        try {
            result.description = String.format(result.description, arg);
        }
        catch (Exception e) {
            com.prirevik.voxelgo.GameHolder.game.getPlatformServices().handleSilentException(e);
        }
        try {
            result.duration = String.format(result.duration, level);
        }
        catch (Exception e) {
            com.prirevik.voxelgo.GameHolder.game.getPlatformServices().handleSilentException(e);
        }
        return result;
    }

    private static void addShrineIfPositive(DungeonBoard board, int amount, DungeonBuffType highlight, Array<GuildDetails> result) {
        if (amount > 0) {
            result.add(buildShrineEntry(board, highlight, amount));
        }
    }

    private static void addShrineIfTrue(DungeonBoard board, boolean value, DungeonBuffType highlight, Array<GuildDetails> result) {
        if (value) {
            result.add(buildShrineEntry(board, highlight, 1));
        }
    }

    /**
     * The shrine's owned count doubles as the level passed to buildShrineEntry.
     */
    private static void addShrineIfOwned(DungeonBoard board, DungeonPerk shrine, DungeonBuffType highlight, Array<GuildDetails> result) {
        int level = board.getCountOf(shrine);
        if (level > 0) {
            result.add(buildShrineEntry(board, highlight, level));
        }
    }

    /**
     * Entries appear in this order: owned shrine perks first, then board counters such as trap
     * immunity and well charges, each only when positive.
     */
    public static void addShrineEntries(DungeonBoard board, Array<GuildDetails> result) {
        addShrineIfOwned(board, DungeonPerk.INCREASE_SIGHT, DungeonBuffType.SHRINE_INCREASE_SIGHT, result);
        addShrineIfOwned(board, DungeonPerk.HP_UPGRADE, DungeonBuffType.SHRINE_HP_UPGRADE, result);
        addShrineIfOwned(board, DungeonPerk.DAMAGE_UPGRADE, DungeonBuffType.SHRINE_DAMAGE_UPGRADE, result);
        addShrineIfOwned(board, DungeonPerk.ENERGY_GEN, DungeonBuffType.SHRINE_ENERGY_GEN, result);
        addShrineIfOwned(board, DungeonPerk.TRAP_SENSE, DungeonBuffType.SHRINE_TRAP_SENSE, result);
        addShrineIfOwned(board, DungeonPerk.DIVINE_INSPIRATION, DungeonBuffType.SHRINE_DIVINE_INSPIRATION, result);
        addShrineIfOwned(board, DungeonPerk.ASPECT_BOOST_FINESSE, DungeonBuffType.SHRINE_ASPECT_BOOST_FINESSE, result);
        addShrineIfOwned(board, DungeonPerk.ASPECT_BOOST_FOCUS, DungeonBuffType.SHRINE_ASPECT_BOOST_FOCUS, result);
        addShrineIfOwned(board, DungeonPerk.ASPECT_BOOST_FURY, DungeonBuffType.SHRINE_ASPECT_BOOST_FURY, result);
        addShrineIfOwned(board, DungeonPerk.LOCK_PICK_PROFICIENCY, DungeonBuffType.SHRINE_LOCK_PICK_PROFICIENCY, result);
        addShrineIfPositive(board, board.getRoundCount(), DungeonBuffType.SHRINE_TRAP_IMMUNE, result);
        addShrineIfPositive(board, board.getThreatLevel(), DungeonBuffType.SHRINE_REVEAL_MAP, result);
        addShrineIfPositive(board, board.getSpeed(), DungeonBuffType.SHRINE_IDENTIFY_ELIXIR, result);
        addShrineIfPositive(board, board.getRemainingMoves(), DungeonBuffType.WELL_SCOUT, result);
        addShrineIfPositive(board, board.getLightCount(), DungeonBuffType.WELL_LIGHT, result);
        addShrineIfPositive(board, board.getDarknessCount(), DungeonBuffType.WELL_DARKNESS, result);
    }

    /**
     * For one hero, each disabled-skill record becomes an entry chosen by source (WELL or TRAP)
     * and rarity; other combinations hit the assert and are skipped. Then the energy-drain and
     * curse counters and the status bits 1, 0x10 and 0x100, the same values applyTrap sets for
     * stun, blind and silence, are added.
     */
    public static void addWellEffects(DungeonBoard board, CharacterType kind, Array<GuildDetails> result) {
        List<DungeonDisabledSkillMessage> disabledSkills = board.getEvents();
        for (int i = 0, cap = disabledSkills.size(); i < cap; ++i) {
            DungeonDisabledSkillMessage disabledSkill = disabledSkills.get(i);
            if (disabledSkill.unit == kind) {
                DungeonBuffType detail = null;
                if (disabledSkill.source == DungeonObjectType.WELL) {
                    switch (disabledSkill.skill) {
                        case RARITY_WHITE:
                            detail = DungeonBuffType.WELL_DISABLED_SKILL_WHITE;
                            break;
                        case RARITY_GREEN:
                            detail = DungeonBuffType.WELL_DISABLED_SKILL_GREEN;
                            break;
                        case RARITY_BLUE:
                            detail = DungeonBuffType.WELL_DISABLED_SKILL_BLUE;
                            break;
                        case RARITY_PURPLE:
                            detail = DungeonBuffType.WELL_DISABLED_SKILL_PURPLE;
                            break;
                    }
                }
                if (disabledSkill.source == DungeonObjectType.TRAP) {
                    switch (disabledSkill.skill) {
                        case RARITY_WHITE:
                            detail = DungeonBuffType.TRAP_DISABLED_SKILL_WHITE;
                            break;
                        case RARITY_GREEN:
                            detail = DungeonBuffType.TRAP_DISABLED_SKILL_GREEN;
                            break;
                        case RARITY_BLUE:
                            detail = DungeonBuffType.TRAP_DISABLED_SKILL_BLUE;
                            break;
                        case RARITY_PURPLE:
                            detail = DungeonBuffType.TRAP_DISABLED_SKILL_PURPLE;
                            break;
                    }
                }
                if (detail == null) {
                    assert false;
                    continue;
                }
                String skillName = LocalizedStrings.getSkillName(SkillStats.getSkillForRarity(disabledSkill.unit, disabledSkill.skill));
                TextKey nameFormat;
                TextKey descFormat;
                TextKey durationFormat;
                // The label set follows the buff's name prefix, so trap and well records share the
                // code above.
                if (detail.name().startsWith("TRAP_")) {
                    nameFormat = AboutLabels.TRAP_SKILL_NAME;
                    descFormat = AboutLabels.TRAP_SKILL_DESCRIPTION;
                    durationFormat = AboutLabels.TRAP_SKILL_DURATION;
                }
                else {
                    nameFormat = AboutLabels.WELL_SKILL_NAME;
                    descFormat = AboutLabels.WELL_SKILL_DESCRIPTION;
                    durationFormat = AboutLabels.WELL_SKILL_DURATION;
                }
                GuildDetails entry = new GuildDetails();
                entry.highlight = detail;
                entry.title = nameFormat.format(skillName);
                entry.description = descFormat.toString();
                entry.duration = durationFormat.toString();
                result.add(entry);
            }
        }
        addShrineIfPositive(board, board.countUnits(kind), DungeonBuffType.WELL_ENERGY_DRAIN, result);
        addShrineIfPositive(board, board.indexOfUnit(kind), DungeonBuffType.WELL_CRIPPLING_CURSE, result);
        int flags = board.getUnitIndex(kind);
        addShrineIfTrue(board, (flags & 0x1) != 0x0, DungeonBuffType.TRAP_STUNNED, result);
        addShrineIfTrue(board, (flags & 0x10) != 0x0, DungeonBuffType.TRAP_BLINDED, result);
        addShrineIfTrue(board, (flags & 0x100) != 0x0, DungeonBuffType.TRAP_SILENCED, result);
    }

    /**
     * Both light and torches must be gone; torches alone still allow moves because
     * spendLightCurrency converts them.
     */
    public static boolean isDungeonExhausted(PlayerContext ctx, BattleMode mode) {
        return getDungeonCurrency(ctx, mode) <= 0 && ctx.getCurrencyAmount(ResourceType.TORCHES) <= 0;
    }

    /**
     * Raises the reset counter, tops torches up to getTorchLimit without removing any surplus,
     * refills light to its generation cap and calls addItem(mode) on every inventory. Example: a
     * limit of 10 with 4 owned grants 6; with 12 owned nothing is granted.
     */
    public static void resetDungeon(PlayerContext ctx, GuildView guild, BattleMode mode) {
        final String resetKey = getResetKey(mode);
        ctx.setNamedValue(resetKey, ctx.getNamedValue(resetKey) + 1);
        final ResourceType dungeonType = getLightCurrency(mode);
        (new String[1])[0] = "reset";
        ctx.setCurrencyAmount(dungeonType, 0);
        final int emptyTorches = getTorchLimit(ctx, guild, mode);
        final int torchesGiven = emptyTorches - ctx.getCurrencyAmount(ResourceType.TORCHES);
        if (torchesGiven > 0) {
            ResourceHelper.earnResource(ctx, ResourceType.TORCHES, torchesGiven, false, "dungeon reset", mode.name());
        }
        final ResourceType lightCurrency = getLightCurrency(mode);
        final int n = ResourceHelper.getGenerationCap(lightCurrency, ctx);
        String[] reasons = new String[] { "dungeon reset", mode.name() };
        ctx.setCurrencyAmount(lightCurrency, n);
        for (final Inventory inv : ctx.getInventories()) {
            inv.addItem(mode);
        }
        ProgressTriggers.recordDungeonReset(ctx, mode);
    }

    /**
     * Order matters: the living-hero, light and unresolved-object checks run before any state
     * changes, and light is spent only after the path is proven. newIndex is row-major with width
     * getTick(): width 8, index 19 gives y 2, x 3.
     */
    public static void moveHero(PlayerContext ctx, BoardState board, int newIndex) throws GameException {
        if (isAllHeroesDead(ctx, board.getState())) {
            throw new GameException(ErrorCode.DUNGEON_ALL_HEROES_DEAD);
        }
        if (isDungeonExhausted(ctx, board.getState())) {
            throw new GameException(ErrorCode.NOT_ENOUGH_TORCHES);
        }
        final CellView unresolvedObject = board.searchCell(board.getScore(), board.getMaxRounds(), DungeonHelper.unresolvedObjectFilter);
        if (unresolvedObject != null) {
            throw new GameException(ErrorCode.DUNGEON_UNRESOLVED_OBJECT);
        }
        final int nextY = newIndex / board.getTick();
        final int nextX = newIndex - board.getTick() * nextY;
        final TileKind currType = board.getMoveAt(board.getScore(), board.getMaxRounds());
        final TileKind nextType = board.getMoveAt(nextX, nextY);
        if (!isOpenTile(nextType)) {
            throw new GameException(ErrorCode.ERROR);
        }
        boolean pathExists = false;
        final int startX = board.getScore();
        final int startY = board.getMaxRounds();
        // Targeting the current cell, or standing on a wall, leaves pathExists false and the move
        // is rejected.
        if (nextX != startX || nextY != startY) {
            if (isOpenTile(board.getMoveAt(startX, startY))) {
                // Flood fill from the target towards the party; rooms other than the target stop the search
                final IntSet traversed = new IntSet();
                final IntSet toRegister = new IntSet();
                final int w = board.getTick();
                final int h = board.getTurn();
                toRegister.add(GridPoint.toIndex(nextX, nextY, w));
                while (toRegister.size > 0) {
                    final int index = toRegister.first();
                    toRegister.remove(index);
                    final int y = index / w;
                    final int x = index - y * w;
                    if (x == startX && y == startY) {
                        pathExists = true;
                        break;
                    }
                    final TileKind tileType = board.getMoveAt(x, y);
                    if (isOpenTile(tileType)) {
                        // The target is always expanded even when it is a room; any other room is
                        // marked but not expanded, so the path can run only through hallways. The
                        // start is tested above before this, so a start room is still reached.
                        if (x != nextX || y != nextY) {
                            traversed.add(index);
                            if (isRoomTile(tileType)) {
                                continue;
                            }
                        }
                        if (x > 0) {
                            addFloodCell(toRegister, traversed, x - 1, y, w);
                        }
                        if (y > 0) {
                            addFloodCell(toRegister, traversed, x, y - 1, w);
                        }
                        if (x < w - 1) {
                            addFloodCell(toRegister, traversed, x + 1, y, w);
                        }
                        // The last row has no cell below it, so expansion downward stops there.
                        if (y >= h - 1) {
                            continue;
                        }
                        addFloodCell(toRegister, traversed, x, y + 1, w);
                    }
                }
            }
        }
        if (!pathExists) {
            throw new GameException(ErrorCode.ERROR);
        }
        // Example: leaving a room and entering a hallway costs getLeaveRoomLightCost plus
        // getEnterHallwayLightCost.
        int cost = getTileMinCount(currType) + getTileMaxCount(nextType);
        spendLightCurrency(ctx, board, cost, false, "dungeon move", board.getState().name());
        // Captured before the cell is updated, so it reflects the state before this move.
        final boolean firstTime = !board.isOpaque(nextX, nextY);
        board.setPlayerFlag(nextX, nextY, true);
        board.setDimensions(nextX, nextY);
        if (board.searchCell(nextX, nextY, DungeonHelper.triggerObjectFilter) != null) {
            board.setPosition(nextX, nextY);
        }
        // Only rooms reveal their surroundings on entry; hallway steps reveal nothing here.
        if (board.getMoveAt(nextX, nextY) == TileKind.ROOM) {
            revealVisibleTiles(board);
        }
        // Each move with the energy-gen shrine adds its X value to every slotted hero's energy,
        // with no clamp to max energy.
        if (board.getCountOf(DungeonPerk.ENERGY_GEN) > 0) {
            BattleMode gameMode = board.getState();
            int energyUp = DungeonStats.getShrineXValue(DungeonPerk.ENERGY_GEN);
            for (CharacterType hero : ctx.getSlotState(getGameMode(gameMode)).heroes) {
                Inventory inventory = ctx.getInventory(hero);
                if (inventory != null) {
                    inventory.setItemCap(board.getState(), inventory.getItemCap(gameMode) + energyUp);
                }
            }
        }
        // On a first visit the turn state records the new explored percent and each object terrain
        // found there.
        if (firstTime) {
            TurnState state = board.getTurnState();
            state.setY(getExploredPercent(board));
            for (CellView object : board.getCellsInRow(nextX, nextY)) {
                state.addFlag(object.getTerrain());
            }
        }
    }

    /**
     * Runs after a wipe or a lost battle: sets dimensions and bounds from getWaveCount and
     * getMana, then reveals around the party.
     */
    private static void revealAt(BoardState board) {
        int x = board.getWaveCount();
        int y = board.getMana();
        board.setDimensions(x, y);
        board.setBounds(x, y);
        revealVisibleTiles(board);
    }

    /**
     * Sight radius is base scout distance plus scout-well count times scout value plus
     * sight-shrine value, e.g. 2 + 1 * 1 + 1 = 4. A paused board uses radius 0, which reveals only
     * the current cell.
     */
    public static void revealVisibleTiles(BoardState board) {
        final GridPoint start = new GridPoint(board.getScore(), board.getMaxRounds());
        int maxDist = 0;
        if (!board.isPaused()) {
            maxDist = DungeonStats.getBaseScoutDistance() + board.getRemainingMoves() * DungeonStats.getWellEffectValue(SpecialEffectType.SCOUT, board) + getShrineValue(board, DungeonPerk.INCREASE_SIGHT);
        }
        Collection<GridPoint> found;
        if (maxDist == 0) {
            found = new HashSet<GridPoint>();
            found.add(start);
        }
        else {
            found = floodReveal(board, start, maxDist, new HashSet<GridPoint>());
        }
        // Only sets flags; tiles already revealed stay revealed.
        for (final GridPoint point : found) {
            board.setCellFlag(point.x, point.y, true);
        }
    }

    /**
     * Spreads through open tiles for up to maxDist steps. Walls are not added and stop the spread.
     * found is shared across calls, and a cell is entered again only when reached with more steps
     * left.
     */
    private static Collection<GridPoint> floodReveal(final BoardState board, final GridPoint next, final int maxDist, final Collection<GridPoint> found) {
        return floodReveal(board, next, maxDist, found, new HashMap<GridPoint, Integer>());
    }

    /**
     * best keeps the most steps left seen for each cell. A neighbour is visited again only if it
     * would now be reached with more steps; recursion ends at 0 steps. From radius 2 the
     * neighbours get 1 and theirs 0. Recursion depth is bounded by maxDist.
     */
    private static Collection<GridPoint> floodReveal(final BoardState board, final GridPoint next, final int maxDist, final Collection<GridPoint> found,
            final Map<GridPoint, Integer> best) {
        final TileKind nextType = board.getMoveAt(next.x, next.y);
        if (isOpenTile(nextType)) {
            found.add(next);
            best.put(next, maxDist);
            int x = next.x;
            int y = next.y;
            final ArrayList<GridPoint> nexts = new ArrayList<GridPoint>(4);
            if (x > 0) {
                nexts.add(new GridPoint(x - 1, y));
            }
            if (y > 0) {
                nexts.add(new GridPoint(x, y - 1));
            }
            if (x < board.getTick() - 1) {
                nexts.add(new GridPoint(x + 1, y));
            }
            if (y < board.getTurn() - 1) {
                nexts.add(new GridPoint(x, ++y));
            }
            for (final GridPoint nextnext : nexts) {
                final Integer seen = best.get(nextnext);
                if ((seen == null || seen < maxDist - 1) && maxDist > 0) {
                    floodReveal(board, nextnext, maxDist - 1, found, best);
                }
            }
        }
        return found;
    }

    /**
     * Records the drops as turn events and progress before granting them.
     */
    private static void grantRewards(PlayerContext ctx, BoardState board, List<RewardDrop> drops, String... reason) {
        board.getTurnState().addEvents(drops);
        ProgressTriggers.recordDungeonLootFound(ctx, board.getState(), drops);
        GameHelper.grantRewards(ctx, drops, false, reason);
    }

    /**
     * The object must be on the party's cell. Effects named by the caller are recomputed from the
     * object's stamp-seeded roll and rejected on any mismatch; flagged (used) objects are
     * rejected. Returns per-case event data: the rolled drops for a chest, otherwise what
     * applyTrap, applyShrine or applyWell return.
     */
    public static Object interactWithObject(PlayerContext ctx, GuildView guild, BoardState board, CellView object, String effect_str)
            throws GameException {
        Object errorCode = null;
        if (board.getScore() != object.getCol() || board.getMaxRounds() != object.getRow()) {
            throw new GameException(ErrorCode.ERROR);
        }
        switch (object.getTerrain()) {
            case ENTRANCE_PORTAL: {
                break;
            }
            case EXIT_PORTAL: {
                // The deepest-floor stat becomes the current level plus one when higher: leaving
                // level 4 records 5.
                PlayerFlag maxFlag = getMaxDepthStat(board.getState());
                if (maxFlag != null) {
                    int maxDepth = ctx.getSettingValue(maxFlag);
                    int thisDepth = board.getLevel() + 1;
                    if (thisDepth > maxDepth) {
                        ctx.setSettingValue(maxFlag, thisDepth);
                    }
                }
                ProgressTriggers.recordDungeonFloorExit(ctx, board.getState());
                break;
            }
            case TRAP: {
                assert effect_str != null;
                if (object.isFlagged()) {
                    throw new GameException(ErrorCode.ERROR);
                }
                // An unknown name yields null.
                CombatEffectType effect = GameHelper.enumByName(CombatEffectType.class, effect_str, null);
                CombatEffectType result = rollTrap(ctx, guild, board, object);
                if (result != effect) {
                    throw new GameException(ErrorCode.ERROR);
                }
                // One trap-immunity charge is consumed per trap; the roll above already treated it
                // as a certain disarm.
                if (board.getRoundCount() > 0) {
                    board.setRound(board.getRoundCount() - 1);
                }
                errorCode = applyTrap(ctx, board, new Random(object.getStamp()), result);
                TurnState state = board.getTurnState();
                state.setTurns(state.getTurns() + 1);
                object.setFlagged(true);
                // NONE and JACKPOT both count as a disarm for progress.
                if (result == CombatEffectType.NONE || result == CombatEffectType.JACKPOT) {
                    ProgressTriggers.recordDungeonTrapDisarmed(ctx, board.getState());
                    break;
                }
                break;
            }
            case TRAP_CHEST: {
                assert effect_str != null;
                if (object.isFlagged()) {
                    throw new GameException(ErrorCode.ERROR);
                }
                CombatEffectType effect = GameHelper.enumByName(CombatEffectType.class, effect_str, null);
                MemberStats stats = openTrapChest(ctx, guild, board, object);
                CombatEffectType result = stats.effect;
                if (result != effect) {
                    throw new GameException(ErrorCode.ERROR);
                }
                if (board.getRoundCount() > 0) {
                    board.setRound(board.getRoundCount() - 1);
                }
                errorCode = applyTrap(ctx, board, new Random(object.getStamp()), result);
                if (!stats.rewards.isEmpty()) {
                    grantRewards(ctx, board, stats.rewards, "dungeon trap crit", board.getState().name());
                }
                object.setFlagged(true);
                ProgressTriggers.recordDungeonChestUsed(ctx, board.getState());
                break;
            }
            case CHEST: {
                if (object.isFlagged()) {
                    throw new GameException(ErrorCode.ERROR);
                }
                // The rolled list is both granted and returned to the caller.
                errorCode = DungeonStats.rollRewards(ctx, board, object, new Random(object.getStamp()));
                grantRewards(ctx, board, (List) errorCode, "dungeon chest", board.getState().name());
                object.setFlagged(true);
                ProgressTriggers.recordDungeonChestUsed(ctx, board.getState());
                break;
            }
            case SHRINE: {
                assert effect_str != null;
                if (object.isFlagged()) {
                    throw new GameException(ErrorCode.ERROR);
                }
                DungeonPerk perk = GameHelper.enumByName(DungeonPerk.class, effect_str, null);
                if (perk == null) {
                    throw new GameException(ErrorCode.ERROR);
                }
                // The choice list is regenerated from the same stamp so a perk not offered cannot
                // be taken.
                List<DungeonPerk> choices = rollShrineRewards(ctx, board, object, object.getStamp());
                if (!choices.contains(perk)) {
                    throw new GameException(ErrorCode.ERROR);
                }
                errorCode = applyShrine(ctx, board, new Random(object.getStamp()), perk);
                board.replaceItems(choices, perk);
                object.setFlagged(true);
                if (board.getState() == BattleMode.DUNGEON_ENDLESS) {
                    ctx.setNamedValue("dungeon_endless_shrine", ctx.getNamedValue("dungeon_endless_shrine") + 1);
                }
                ProgressTriggers.recordDungeonShrineUsed(ctx, board.getState());
                break;
            }
            case WELL: {
                assert effect_str != null;
                if (object.isFlagged()) {
                    throw new GameException(ErrorCode.ERROR);
                }
                SpecialEffectType requestedEffect = GameHelper.enumByName(SpecialEffectType.class, effect_str, null);
                // The well's count selects its effect in the board's entry list; that entry is
                // flagged after use.
                SpecialEffectType effect2 = getWellType(board, object.getCount());
                if (requestedEffect != effect2) {
                    throw new GameException(ErrorCode.ERROR);
                }
                errorCode = applyWell(ctx, board, new Random(object.getStamp()), effect2);
                board.setFlag(object.getCount(), true);
                object.setFlagged(true);
                ProgressTriggers.recordDungeonWellUsed(ctx, board.getState());
                break;
            }
            default: {
                throw new GameException(ErrorCode.ERROR);
            }
        }
        return errorCode;
    }

    /**
     * Only from the entrance portal, and never past the deepest floor reached: at level 7 with max
     * depth 10, skipping 4 needs 11 and is rejected. Only torches are spent here.
     */
    public static void consumeMoveTorches(PlayerContext ctx, BoardState board, int torchCount) throws GameException {
        CellView portal = board.findCell(board.getScore(), board.getMaxRounds(), DungeonObjectType.ENTRANCE_PORTAL);
        if (portal == null) {
            throw new GameException(ErrorCode.ERROR);
        }
        if (getMaxDepth(ctx, board.getState()) < board.getLevel() + torchCount) {
            throw new GameException(ErrorCode.ERROR);
        }
        int cost = getTorchesForLevels(board.getLevel(), torchCount);
        ResourceHelper.spendResource(ctx, ResourceType.TORCHES, cost, "dungeon move", board.getState().name());
    }

    /**
     * A board with a winner is left untouched; otherwise at least one charge from getSpeed is
     * required and the count is lowered by one.
     */
    public static void useWellCharge(BoardState board) throws GameException {
        if (board.hasWinner()) {
            return;
        }
        int charges = board.getSpeed();
        if (charges <= 0) {
            throw new GameException(ErrorCode.ERROR);
        }
        board.setFlag(board.findCellByType(DungeonObjectType.WELL).getCount(), true);
        board.removeRound(--charges);
        board.setActive(true);
    }

    /**
     * The perk count is raised first, so effects reading getShrineValue, such as INCREASE_SIGHT's
     * radius, already see the new level. Returns the revived hero kinds for REVIVE and
     * GRAND_REVIVE and null otherwise.
     */
    public static Object applyShrine(PlayerContext ctx, BoardState board, Random rng, DungeonPerk perk) {
        board.addCount(perk, board.getCountOf(perk) + 1);
        int arg = DungeonStats.getShrineXValue(perk);
        Object eventData = null;
        switch (perk) {
            case REVEAL_MAP: {
                revealAllTiles(board);
                board.setScore(arg);
                break;
            }
            case INCREASE_SIGHT: {
                revealVisibleTiles(board);
                break;
            }
            case MAJOR_HEAL: {
                BattleMode mode = board.getState();
                for (Inventory inventory : ctx.getInventories()) {
                    int hpInt = inventory.getItemTotal(mode);
                    // Dead (0) and full (-1) heroes are skipped. Heal is arg percent of effective
                    // max HP: max 400, arg 30, HP 300 gives 420, so the hero is set to full (-1).
                    if (hpInt != 0 && hpInt != -1) {
                        int maxHp = getHeroEffectiveHp(inventory, board);
                        hpInt += arg * maxHp / 100;
                        if (hpInt >= maxHp) {
                            inventory.setItemTotal(mode, -1);
                        }
                        else {
                            inventory.setItemTotal(mode, hpInt);
                        }
                    }
                }
                break;
            }
            case ENERGY_FILL: {
                BattleMode mode = board.getState();
                for (Inventory inventory : ctx.getInventories()) {
                    // Example: max energy 100, arg 50, energy 70 gives 120, clamped to 100.
                    if (inventory.getItemTotal(mode) != 0) {
                        int energy = inventory.getItemCap(mode);
                        int maxEnergy = (int) inventory.getItemValue(ItemStat.MAX_ENERGY);
                        energy += arg * maxEnergy / 100;
                        if (energy >= maxEnergy) {
                            inventory.setItemCap(mode, maxEnergy);
                        }
                        else {
                            inventory.setItemCap(mode, energy);
                        }
                    }
                }
                break;
            }
            // Picks up to arg dead inventories at random from all inventories, not only the
            // lineup, and sets HP and energy to -1.
            case REVIVE: {
                BattleMode mode = board.getState();
                List<Inventory> allyList = getDeadUnits(ctx, mode);
                int removeCap = Math.min(arg, allyList.size());
                Array<CharacterType> removed = new Array<CharacterType>(removeCap);
                while (removed.size < removeCap) {
                    Inventory ally = allyList.remove(rng.nextInt(allyList.size()));
                    ally.setItemTotal(mode, -1);
                    ally.setItemCap(mode, -1);
                    removed.add(ally.getKind());
                }
                eventData = removed;
                break;
            }
            case GRAND_REVIVE: {
                BattleMode mode = board.getState();
                List<Inventory> allyList = getDeadUnits(ctx, mode);
                int size = allyList.size();
                int removeCap = Math.min(arg, size);
                // Sorting is needed only when not everyone can be revived; the last removeCap
                // entries are taken, so 5 dead with arg 2 revives indices 3 and 4.
                if (arg < size) {
                    Collections.sort(allyList, DungeonHelper.unitOrder);
                }
                Array<CharacterType> removed = new Array<CharacterType>(removeCap);
                for (int i = size - removeCap; i < size; ++i) {
                    Inventory ally = allyList.get(i);
                    ally.setItemTotal(mode, -1);
                    ally.setItemCap(mode, -1);
                    removed.add(ally.getKind());
                }
                eventData = removed;
                break;
            }
            case TRAP_IMMUNE: {
                // Adds arg trap-immunity charges, each used up by one trap in interactWithObject.
                board.setRound(board.getRoundCount() + arg);
                break;
            }
            case IDENTIFY_ELIXIR: {
                board.removeRound(arg);
                break;
            }
            case CLEANSE: {
                board.startRound();
                board.reset();
                board.clearStatusFlags();
                break;
            }
        }
        return eventData;
    }

    /**
     * Dispatches one well effect; arg is the effect's value for this board. Returns a hero kind,
     * candidate or disabled-skill record for some effects and null otherwise.
     */
    public static Object applyWell(final PlayerContext ctx, final BoardState board, final Random rng, final SpecialEffectType effect) {
        Object eventData = null;
        int arg = DungeonStats.getWellEffectValue(effect, board);
        switch (effect) {
            case MAJOR_HEAL: {
                Inventory lowest = null;
                int num = Integer.MAX_VALUE;
                int denom = 0;
                BattleMode mode2 = board.getState();
                for (final CharacterType hero2 : getHeroIds(ctx, mode2)) {
                    final Inventory inventory = ctx.getInventory(hero2);
                    if (inventory != null) {
                        int hp2 = inventory.getItemTotal(mode2);
                        if (hp2 != 0) {
                            final int maxHp2 = getHeroEffectiveHp(inventory, board);
                            if (hp2 == -1) {
                                hp2 = maxHp2;
                            }
                            // Compares HP ratios by cross-multiplying in long to avoid division
                            // and overflow: 50/200 vs 90/300 gives 15000 < 18000, so the first is
                            // lower. The first living hero always wins against denom 0. Full
                            // heroes count as ratio 1.
                            if ((long) hp2 * denom < (long) num * maxHp2) {
                                num = hp2;
                                denom = maxHp2;
                                lowest = inventory;
                            }
                        }
                    }
                }
                if (lowest == null) {
                    assert false;
                    break;
                }
                // Heals arg percent of that hero's max: 20 * 200 / 100 + 50 = 90; reaching the max
                // sets -1.
                int hp2 = arg * denom / 100 + num;
                if (hp2 >= denom) {
                    lowest.setItemTotal(mode2, -1);
                }
                else {
                    lowest.setItemTotal(mode2, hp2);
                }
                eventData = lowest.getKind();
                break;
            }
            case REVIVE: {
                eventData = reviveRandomHero(ctx, board, rng);
                break;
            }
            case ENERGY_SOURCE: {
                healHeroes(ctx, board, arg);
                break;
            }
            case ENERGY_DRAIN: {
                boostHeroes(ctx, board);
                break;
            }
            case SCOUT: {
                board.setTick(board.getRemainingMoves() + 1);
                break;
            }
            case LIGHT: {
                board.setPaused(true);
                break;
            }
            case DARKNESS: {
                // Hides every tile, undoing earlier reveals.
                board.setLocked(true);
                hideAllTiles(board);
                break;
            }
            case BLESS: {
                eventData = pickRandomEvent(board, rng);
                break;
            }
            case CURSE: {
                eventData = pickRandomObject(ctx, board, DungeonObjectType.WELL, rng);
                break;
            }
            case CRIPPLING_CURSE: {
                applyCurse(ctx, board);
                break;
            }
            case EXPLOSION: {
                damageHeroes(ctx, board, arg);
                break;
            }
            case DEATH: {
                eventData = killWeakestHero(ctx, board);
                break;
            }
        }
        return eventData;
    }

    /**
     * Dispatches one trap effect; arg is a percentage for ENERGY and DAMAGE. Unlisted effects hit
     * the assert and do nothing.
     */
    public static Object applyTrap(final PlayerContext ctx, final BoardState board, final Random rng, final CombatEffectType effect) {
        Object eventData = null;
        int arg = DungeonStats.getTrapEffectValue(effect, board);
        switch (effect) {
            case JACKPOT: {
                // JACKPOT grants one trap-immunity charge.
                board.setRound(board.getRoundCount() + 1);
                break;
            }
            case ENERGY: {
                BattleMode mode = board.getState();
                for (CharacterType hero : getHeroIds(ctx, mode)) {
                    Inventory inventory = ctx.getInventory(hero);
                    if (inventory != null && inventory.getItemTotal(mode) != 0) {
                        int energy = inventory.getItemCap(mode);
                        int maxEnergy = (int) inventory.getItemValue(ItemStat.MAX_ENERGY);
                        if (energy == -1) {
                            energy = 0;
                        }
                        // Example: max energy 100, arg 25, energy 60 drops to 35; -1 is read as 0
                        // and the result never goes below 0.
                        energy = Math.max(0, energy - maxEnergy * arg / 100);
                        inventory.setItemCap(mode, energy);
                    }
                }
                break;
            }
            case DAMAGE: {
                int living = 0;
                BattleMode mode = board.getState();
                for (CharacterType hero : getHeroIds(ctx, mode)) {
                    Inventory inventory = ctx.getInventory(hero);
                    if (inventory != null) {
                        int heroHp = inventory.getItemTotal(mode);
                        if (heroHp != 0) {
                            int maxHp = getHeroEffectiveHp(inventory, board);
                            if (heroHp == -1) {
                                heroHp = maxHp;
                            }
                            // Damage is arg percent of effective max HP: max 400, arg 30 costs
                            // 120, and a full hero counts as 400 first.
                            heroHp -= maxHp * arg / 100;
                            if (heroHp <= 0) {
                                inventory.setItemTotal(mode, 0);
                            }
                            else {
                                inventory.setItemTotal(mode, heroHp);
                                ++living;
                            }
                        }
                    }
                }
                if (living == 0) {
                    revealAt(board);
                    break;
                }
                break;
            }
            case DISABLE: {
                eventData = pickRandomObject(ctx, board, DungeonObjectType.TRAP, rng);
                break;
            }
            case STUN: {
                // Bits 1, 16 and 256 are the stun, blind and silence flags read by hasStatusFlag
                // and addWellEffects.
                disableHeroFlag(ctx, board, 1);
                break;
            }
            case BLIND: {
                disableHeroFlag(ctx, board, 16);
                break;
            }
            case MEMORY_LEAK: {
                // Shuffles a copy of the well effects with the stamp-seeded Random before storing
                // it, so the order is reproducible.
                List<SpecialEffectType> effects = new ArrayList<SpecialEffectType>(board.getEntries());
                Collections.shuffle(effects, rng);
                board.addEntries(effects);
                board.advance();
                board.setActive(false);
                break;
            }
            case SILENCE: {
                disableHeroFlag(ctx, board, 256);
                break;
            }
            case NONE: {
                break;
            }
            default: {
                assert false;
                break;
            }
        }
        return eventData;
    }

    /**
     * All-or-nothing against the daily cap: with 2 bought and a cap of 5, 3 more succeed and 4
     * fail. Purchase i is priced from schedule step totalPurchases + i and adjusted by the event's
     * discount and bonus. Returns the torches from each purchase in order.
     */
    public static List<Integer> buyTorches(PlayerContext ctx, int count, EventView event) throws GameException {
        int totalPurchases = ctx.getNamedValue("buy_torches");
        if (totalPurchases + count > DungeonStats.getMaxDailyTorchBuys()) {
            throw new GameException(ErrorCode.TORCH_PURCHASES_USED);
        }
        List<Integer> result = new ArrayList<Integer>(count);
        int totalTorches = 0;
        int totalDiamonds = 0;
        for (int i = 0; i < count; ++i) {
            final int diamonds = event.getTorchesDiscount(DungeonStats.getTorchCost(totalPurchases + i));
            final int torches = event.getTorchesBonus(DungeonStats.getTorchAmount(totalPurchases + i));
            result.add(torches);
            totalTorches += torches;
            totalDiamonds += diamonds;
        }
        ResourceHelper.spendResource(ctx, ResourceType.DIAMONDS, totalDiamonds, "buy torches", Integer.toString(totalPurchases), Integer.toString(count));
        ResourceHelper.earnResource(ctx, ResourceType.TORCHES, totalTorches, false, "buy torches", Integer.toString(totalPurchases), Integer.toString(count));
        ctx.setNamedValue("buy_torches", totalPurchases + count);
        return result;
    }

    public static void reviveAllHeroes(PlayerContext ctx, BoardState board) throws GameException {
        BattleMode mode = board.getState();
        CellView resolved = board.searchCell(board.getScore(), board.getMaxRounds(), DungeonHelper.reviveTargetFilter);
        if (resolved == null) {
            throw new GameException(ErrorCode.ERROR);
        }
        // While the revive tutorial is unfinished the revive is free, needs no revives left and
        // does not raise the penalty.
        final ICombatState tutorialState = ctx.getObjective(TutorialType.DUNGEON_REVIVE_HEROES);
        if (tutorialState == null || tutorialState.getCount() >= TutorialManager.getStepCount(tutorialState)) {
            if (getRevivesLeft(ctx, board) <= 0) {
                throw new GameException(ErrorCode.DUNGEON_NO_REVIVES_LEFT);
            }
            int cost = getReviveCost(ctx, board);
            ResourceHelper.spendResource(ctx, ResourceType.DIAMONDS, cost, "Dungeon Revive All", mode.name());
            board.setPhase(board.getPenalty() + 1);
        }
        // Dead inventories across the whole roster, not only the lineup, get addItem(mode).
        for (Inventory ally : ctx.getInventories()) {
            if (ally.getItemTotal(mode) == 0) {
                ally.addItem(mode);
            }
        }
        // From here on getReviveCost charges diamonds.
        ctx.setSettingValue(PlayerFlag.DUNGEON_FREE_REVIVE, 1);
    }

    /**
     * Closes a battle on the party's cell: the cell's flag stores whether it was won, light is
     * spent, turn counters shift and dead heroes' unit state is zeroed. A win raises the level
     * counter, grants depth XP and flags the battle; a loss, or a win with no score, calls
     * revealAt.
     */
    public static void finishBattle(PlayerContext ctx, BoardState board, CellView battle, int torches, BattleOutcome outcome, int turnsUsed,
            int scoreEarned, Collection<CharacterType> died, int goldEarned, int xpEarned) {
        BattleMode mode = board.getState();
        board.setPlayerFlag(board.getScore(), board.getMaxRounds(), outcome == BattleOutcome.WIN);
        spendLightCurrency(ctx, board, torches, false, "dungeon battle", mode.name());
        TurnState turns = board.getTurnState();
        // The previous W is kept in H before W is overwritten.
        turns.setH(turns.getW());
        turns.setW(turns.getX() + turnsUsed);
        for (CharacterType hero : died) {
            // The same slot disableHeroFlag writes into, so dead heroes lose their status bits.
            board.setUnitHealth(hero, 0);
        }
        ctx.setTypeCount(mode, ctx.getCountOfType(mode) + 1);
        ctx.setTypeTimestamp(mode, ctx.getTypeTimestamp(mode) + turnsUsed);
        if (outcome == BattleOutcome.WIN) {
            ctx.setTypeLevel(mode, ctx.getTypeLevel(mode) + 1);
            RewardDrop drop = new RewardDrop();
            drop.resourceType = getXpCurrency(mode);
            drop.quantity = DungeonStats.getDepthBattleXp(board.getLevel());
            turns.addEvent(drop);
            GameHelper.grantReward(ctx, drop, false, mode.name(), "battle won");
            battle.setFlagged(true);
            ctx.removeNamed("dungeon_attack_win");
            if (scoreEarned <= 0) {
                revealAt(board);
            }
        }
        else {
            revealAt(board);
        }
        QuestTracker.recordUnitUsageOnQuit(ctx, died, outcome);
        ProgressTriggers.recordDungeonBattleResult(ctx, mode, outcome, died, scoreEarned, goldEarned, battle);
    }

    /**
     * Owned count times the perk's X value: 3 levels at 5 gives 15.
     */
    public static int getShrineValue(BoardState board, DungeonPerk shrine) {
        return board.getCountOf(shrine) * DungeonStats.getShrineXValue(shrine);
    }

    public static void revealAllTiles(BoardState board) {
        for (int y = 0, h = board.getTurn(); y < h; ++y) {
            for (int x = 0, w = board.getTick(); x < w; ++x) {
                board.setCellFlag(x, y, true);
            }
        }
    }

    private static void hideAllTiles(BoardState board) {
        for (int y = 0, h = board.getTurn(); y < h; ++y) {
            for (int x = 0, w = board.getTick(); x < w; ++x) {
                board.setCellFlag(x, y, false);
            }
        }
    }

    public static void convertBattlesToBoss(BoardState board) {
        for (CellView object : board.getAllCells()) {
            if (object.getTerrain() == DungeonObjectType.BATTLE) {
                object.setTerrain(DungeonObjectType.BOSS_BATTLE);
            }
        }
    }

    /**
     * Heroes are the slot lineup for the mode's BattleType, not every inventory.
     */
    private static List<CharacterType> getHeroIds(PlayerContext ctx, BattleMode mode) {
        return ctx.getSlotState(getGameMode(mode)).heroes;
    }

    /**
     * Effective max HP is (100 + HP-shrine value - curse level * curse value) percent of MAX_HP:
     * 1000 with 20 shrine and 2 curses at 15 gives 90 percent, 900. It can reach 0 or less, which
     * applyCurse treats as death.
     */
    private static int getHeroEffectiveHp(Inventory inventory, BoardState board) {
        int extraHp = getShrineValue(board, DungeonPerk.HP_UPGRADE);
        int debuff = 100 - board.indexOfUnit(inventory.getKind()) * DungeonStats.getWellEffectValue(SpecialEffectType.CRIPPLING_CURSE, board);
        return (extraHp + debuff) * (int) inventory.getItemValue(ItemStat.MAX_HP) / 100;
    }

    private static void onHeroesDown(BoardState board) {
        revealAt(board);
    }

    /**
     * Full heroes count at their effective max; the first lowest wins ties. If it was the last
     * living hero, revealAt runs. Returns null only when no living hero exists.
     */
    private static CharacterType killWeakestHero(PlayerContext ctx, BoardState board) {
        CharacterType result = null;
        int lowestHp = Integer.MAX_VALUE, living = 0;
        BattleMode mode = board.getState();
        Inventory weakest = null;
        for (CharacterType heroId : getHeroIds(ctx, mode)) {
            Inventory inventory = ctx.getInventory(heroId);
            if (inventory != null) {
                int hp = inventory.getItemTotal(mode);
                if (hp != 0) {
                    ++living;
                    int currentHp = getHeroEffectiveHp(inventory, board);
                    if (hp != -1) {
                        currentHp = hp;
                    }
                    if (currentHp < lowestHp) {
                        lowestHp = currentHp;
                        weakest = inventory;
                    }
                }
            }
        }
        if (weakest == null) {
            assert false;
        }
        else {
            weakest.setItemTotal(mode, 0);
            if (living - 1 == 0) {
                onHeroesDown(board);
            }
            result = weakest.getKind();
        }
        return result;
    }

    /**
     * A flat amount per hero, unlike the percentage DAMAGE trap.
     */
    private static void damageHeroes(PlayerContext ctx, BoardState board, int rawDamage) {
        int living = 0;
        BattleMode mode = board.getState();
        for (CharacterType heroId : getHeroIds(ctx, mode)) {
            Inventory inventory = ctx.getInventory(heroId);
            if (inventory != null) {
                int hp = inventory.getItemTotal(mode);
                if (hp != 0) {
                    int maxHp = getHeroEffectiveHp(inventory, board);
                    if (hp == -1) {
                        hp = maxHp;
                    }
                    hp -= rawDamage;
                    if (hp <= 0) {
                        inventory.setItemTotal(mode, 0);
                    }
                    else {
                        inventory.setItemTotal(mode, hp);
                        ++living;
                    }
                }
            }
        }
        if (living == 0) {
            revealAt(board);
        }
    }

    /**
     * Adds one curse level to each living hero and re-clamps HP to the shrunken max; a full hero
     * keeps -1, which is never above the max, and a max at or below 0 kills.
     */
    private static void applyCurse(PlayerContext ctx, BoardState board) {
        int living = 0;
        BattleMode mode = board.getState();
        for (CharacterType heroId : getHeroIds(ctx, mode)) {
            Inventory inventory = ctx.getInventory(heroId);
            if (inventory != null) {
                int hp = inventory.getItemTotal(mode);
                if (hp != 0) {
                    board.setUnitLevel(heroId, board.indexOfUnit(heroId) + 1);
                    int maxHp = getHeroEffectiveHp(inventory, board);
                    if (maxHp <= 0) {
                        inventory.setItemTotal(mode, 0);
                    }
                    else {
                        ++living;
                        if (hp > maxHp) {
                            inventory.setItemTotal(mode, maxHp);
                        }
                    }
                }
            }
        }
        if (living == 0) {
            revealAt(board);
        }
    }

    /**
     * Raises the energy-drain counter shown by addWellEffects for each living lineup hero.
     */
    private static void boostHeroes(PlayerContext ctx, BoardState board) {
        BattleMode mode = board.getState();
        for (CharacterType heroId : getHeroIds(ctx, mode)) {
            Inventory inventory = ctx.getInventory(heroId);
            if (inventory != null && inventory.getItemTotal(mode) != 0) {
                board.setUnitValue(heroId, board.countUnits(heroId) + 1);
            }
        }
    }

    /**
     * Adds energy, reading -1 as 0, clamped to MAX_ENERGY.
     */
    private static void healHeroes(PlayerContext ctx, BoardState board, int energyDiff) {
        BattleMode mode = board.getState();
        for (CharacterType heroId : getHeroIds(ctx, mode)) {
            Inventory inventory = ctx.getInventory(heroId);
            if (inventory != null && inventory.getItemTotal(mode) != 0) {
                int oldEnergy = inventory.getItemCap(mode);
                if (oldEnergy == -1) {
                    oldEnergy = 0;
                }
                inventory.setItemCap(mode, Math.min((int) inventory.getItemValue(ItemStat.MAX_ENERGY), oldEnergy + energyDiff));
            }
        }
    }

    /**
     * Scans every inventory, so heroes outside the lineup can be returned and revived.
     */
    public static List<Inventory> getDeadUnits(PlayerContext ctx, BattleMode mode) {
        List<Inventory> allies = new ArrayList<Inventory>();
        for (Inventory inventory : ctx.getInventories()) {
            if (inventory.getItemTotal(mode) == 0) {
                allies.add(inventory);
            }
        }
        return allies;
    }

    /**
     * Chooses uniformly among dead lineup heroes and restores full HP and energy (-1); null when
     * none are dead.
     */
    private static CharacterType reviveRandomHero(PlayerContext ctx, BoardState board, Random rng) {
        BattleMode mode = board.getState();
        Array<Inventory> livingUnits = new Array<Inventory>(5);
        for (CharacterType heroId : getHeroIds(ctx, mode)) {
            Inventory inventory = ctx.getInventory(heroId);
            if (inventory != null && inventory.getItemTotal(mode) == 0) {
                livingUnits.add(inventory);
            }
        }
        int cap = livingUnits.size;
        if (cap == 0) {
            return null;
        }
        Inventory revived = livingUnits.get(rng.nextInt(cap));
        revived.setItemTotal(mode, -1);
        revived.setItemCap(mode, -1);
        return revived.getKind();
    }

    /**
     * Pools disabled skills and the units returned by removeUnits and addUnits, then clears one at
     * random: a skill goes to addEvent, a unit's energy-drain counter or curse level is reset to
     * 0. allUnits is cleared between the two fills. Returns null when the pool is empty.
     */
    private static CandidateEntry pickRandomEvent(BoardState board, Random rng) {
        final Array<CandidateEntry> candidates = new Array<CandidateEntry>();
        for (final DungeonDisabledSkillMessage disabledSkill : board.getEvents()) {
            final CandidateEntry entry = new CandidateEntry();
            entry.kind = CandidateKind.SKILL;
            entry.unit = disabledSkill.unit;
            entry.skill = disabledSkill;
            candidates.add(entry);
        }
        final Array<CharacterType> allUnits = new Array<CharacterType>();
        board.removeUnits(allUnits);
        for (final CharacterType unit : allUnits) {
            final CandidateEntry entry2 = new CandidateEntry();
            entry2.kind = CandidateKind.REMOVED_UNIT;
            entry2.unit = unit;
            candidates.add(entry2);
        }
        allUnits.clear();
        board.addUnits(allUnits);
        for (final CharacterType unit : allUnits) {
            final CandidateEntry entry3 = new CandidateEntry();
            entry3.kind = CandidateKind.ADDED_UNIT;
            entry3.unit = unit;
            candidates.add(entry3);
        }
        final int cap = candidates.size;
        if (cap == 0) {
            return null;
        }
        final CandidateEntry result = candidates.get(rng.nextInt(cap));
        switch (result.kind) {
            case SKILL: {
                board.addEvent(result.skill);
                break;
            }
            case ADDED_UNIT: {
                board.setUnitValue(result.unit, 0);
                break;
            }
            case REMOVED_UNIT: {
                board.setUnitLevel(result.unit, 0);
                break;
            }
        }
        return result;
    }

    /**
     * Builds a record for each skill rarity with a positive entry on a living lineup hero, drops
     * those already disabled, and disables one at random, tagging its source. Returns null when
     * nothing is left.
     */
    private static DungeonDisabledSkillMessage pickRandomObject(PlayerContext ctx, BoardState board, DungeonObjectType candidateType, Random rng) {
        final BattleMode mode = board.getState();
        final Array<DungeonDisabledSkillMessage> candidates = new Array<DungeonDisabledSkillMessage>();
        for (final CharacterType heroId : getHeroIds(ctx, mode)) {
            final Inventory inventory = ctx.getInventory(heroId);
            if (inventory != null && inventory.getItemTotal(mode) != 0) {
                for (final Map.Entry<Rarity, Integer> entry : inventory.getEntries()) {
                    if (entry.getValue() > 0) {
                        final DungeonDisabledSkillMessage info = new DungeonDisabledSkillMessage();
                        info.skill = entry.getKey();
                        info.unit = heroId;
                        candidates.add(info);
                    }
                }
            }
        }
        // Unordered removal moves the last element into the removed slot, which is why the index
        // steps back to recheck it.
        candidates.ordered = false;
        final List<DungeonDisabledSkillMessage> disabledSkills = board.getEvents();
        for (int disabledSize = disabledSkills.size(), i = 0; i < candidates.size; ++i) {
            final DungeonDisabledSkillMessage candidate = candidates.get(i);
            for (int j = 0; j < disabledSize; ++j) {
                final DungeonDisabledSkillMessage existing = disabledSkills.get(j);
                if (existing.unit == candidate.unit && existing.skill == candidate.skill) {
                    candidates.removeIndex(i);
                    --i;
                    break;
                }
            }
        }
        final int cap = candidates.size;
        if (cap == 0) {
            return null;
        }
        final DungeonDisabledSkillMessage replacement = candidates.get(rng.nextInt(cap));
        replacement.source = candidateType;
        board.removeEvent(replacement);
        return replacement;
    }

    /**
     * ORs the bit into each living lineup hero's flags, keeping bits already set.
     */
    private static void disableHeroFlag(PlayerContext ctx, BoardState board, int flag) {
        BattleMode mode = board.getState();
        for (CharacterType heroId : getHeroIds(ctx, mode)) {
            Inventory inventory = ctx.getInventory(heroId);
            if (inventory != null && inventory.getItemTotal(mode) != 0) {
                board.setUnitHealth(heroId, board.getUnitIndex(heroId) | flag);
            }
        }
    }

    public static boolean hasStatusFlag(CombatUnit unit, BoardState board, int flag) {
        return (board.getUnitIndex(unit.getUnitType()) & flag) != 0x0;
    }

    // Cell byte layout: low 4 bits tile kind, 0x10 revealed, 0x20 visited
    public static TileKind getTileType(byte cell) {
        // The low nibble indexes TileKind.getValues(), so only 16 kinds fit.
        return TileKind.getValues()[cell & 0xF];
    }

    public static boolean isRevealed(byte cell) {
        return (cell & 0x10) != 0x0;
    }

    public static boolean isVisited(byte cell) {
        return (cell & 0x20) != 0x0;
    }

    public static byte setRevealedBit(byte cell, boolean value) {
        // The mask clears only bit 0x10: 0x32 with revealed cleared becomes 0x22.
        return (byte) (value ? (cell | 0x10) : (cell & 0xFFFFFFEF));
    }

    public static byte setVisitedBit(byte cell, boolean value) {
        return (byte) (value ? (cell | 0x20) : (cell & 0xFFFFFFDF));
    }

    /**
     * Selects perks by name, in declaration order.
     */
    public static List<GuildPerk> getDungeonUpgrades() {
        final List<GuildPerk> result = new ArrayList<GuildPerk>();
        for (final GuildPerk perk : GuildPerk.values()) {
            if (perk.name().contains("DUNGEON")) {
                result.add(perk);
            }
        }
        return result;
    }

    static {
        new DungeonComparator();
        // For heading 0 (x-1), nextDirection gives 1 (y-1), prevDirection gives 3 (y+1) and
        // oppositeDirection gives 2.
        dx = new int[] { -1, 0, 1, 0 };
        dy = new int[] { 0, -1, 0, 1 };
        prevDirection = new int[] { 3, 0, 1, 2 };
        nextDirection = new int[] { 1, 2, 3, 0 };
        oppositeDirection = new int[] { 2, 3, 0, 1 };
        new Array<>(0);
        new GridHeuristic();
        unresolvedObjectFilter = new OpenTilePredicate();
        triggerObjectFilter = new PassableTilePredicate();
        reviveTargetFilter = new ReviveTargetPredicate();
        unitOrder = new UnitRankComparator();
    }

    // The members above under the names the dungeon screens call.

    public static int getMaxRevivesAllowed() {
        return DungeonStats.getMaxDungeonRevives();
    }

    /** The player's dungeon level in the board's mode (0 for a mode without one). */
    public static int getCompletedLevel(DungeonBoard board) {
        PlayerFlag stat = getLevelStat(board.getState());
        // Reads the current player from GameHolder rather than from a passed context.
        return stat == null ? 0 : com.prirevik.voxelgo.GameHolder.game.getPlayer().getSettingValue(stat);
    }
}
