/*
 * Applies the rules for changing a player's currencies and items. Spending checks the balance
 * first and records a burn achievement. Granting applies per-resource rules, such as VIP rank from
 * tickets, team level-ups from XP and delegated dungeon XP, and then records an earn achievement.
 * Timer-driven currencies are topped up on demand by collectGenerated, which turns whole elapsed
 * intervals into units up to a cap; getGenerationInterval and getGenerationCap define both values
 * per currency. The purchase methods check their limits and spend diamonds through spendResource
 * before granting, so a failed payment grants nothing.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.ErrorCodeException;
import com.prirevik.voxelgo.assetupdate.AssetUpdater;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.korea.KoreaConfigStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.MidasStats;
import com.prirevik.voxelgo.game.data.misc.SocialSetting;
import com.prirevik.voxelgo.game.data.misc.StaminaStats;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.data.misc.UserValueStats;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.data.royalt.RoyalTournamentStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.game.dungeon.Inventory;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.network.messages.AchievementType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.DurationKind;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.simulation.formation.Formations;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.errors.ErrorCode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds only static methods and is declared abstract, so it cannot itself be instantiated.
 */
public abstract class ResourceHelper {

    private static final Log log = LogFactory.getLog(ResourceHelper.class);

    @SneakyThrows
    public static void spendResource(PlayerContext player, ResourceType resourceType, int amount, String... logLabels) {
        // Stamina is rejected here; spendStamina in this class deducts it together with guild
        // influence and stamina quest tracking.
        if (resourceType == ResourceType.STAMINA) {
            log.error("Stamina use must use HeroHelper.chargeUserStamina!", new ErrorCodeException(ErrorCode.ERROR));
            throw new ErrorCodeException(ErrorCode.ERROR);
        }
        // A negative cost raises an error carrying -1. A zero cost is allowed: it deducts nothing
        // but still records a burn of 0.
        if (amount < 0) {
            log.error("costs should be positive", new ErrorCodeException(ErrorCode.ERROR));
            throw new ErrorCodeException(ErrorCode.ERROR, -1);
        }
        int available = player.getCurrencyAmount(resourceType);
        // A shortage throws before anything changes. The error code is picked per resource by
        // fromCurrencyShortage, and the value is the missing amount; for example, 50 held and 80
        // asked gives 30.
        if (amount > available) { throw new ErrorCodeException(ErrorCode.fromCurrencyShortage(player, resourceType), amount - available); }
        player.setCurrencyAmount(resourceType, available - amount);
        ProgressTriggers.recordEventMatchingKey(player, AchievementType.RESOURCE_BURN, resourceType.name(), amount);

        // After spending VIP tickets, the rank becomes the first level whose ticket threshold is
        // above the remaining tickets. With thresholds 0, 100 and 300 and 150 tickets left, levels
        // 0 and 1 are skipped and the rank becomes 2. If no threshold is above the remaining
        // tickets, the rank is left unchanged.
        switch (resourceType) {
            case VIP_TICKETS:
                int ticketAmount = player.getCurrencyAmount(ResourceType.VIP_TICKETS);
                for (int i = 0; i < VIPStats.getMaxLevel(); i++) {
                    if (VIPStats.getTicketCount(i) > ticketAmount) {
                        player.setRank(i);
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs the same sign and balance checks as spendResource, then turns the spent stamina into
     * guild influence, limited by GameHolder.capInfluence for that guild, and reports it to
     * quests. The deduction comes first, so a shortage throws before any influence is added.
     */
    @SneakyThrows
    public static void spendStamina(PlayerContext player, GuildView guild, int amount, String... logLabels) {
        if (amount < 0) {
            log.error("costs should be positive", new ErrorCodeException(ErrorCode.ERROR));
            throw new ErrorCodeException(ErrorCode.ERROR, -1);
        }

        int available = player.getCurrencyAmount(ResourceType.STAMINA);
        if (amount > available) { throw new ErrorCodeException(ErrorCode.fromCurrencyShortage(player, ResourceType.STAMINA), amount - available); }
        player.setCurrencyAmount(ResourceType.STAMINA, available - amount);
        GameHolder.addInfluence(player, guild, GameHolder.capInfluence(guild, amount), false, logLabels);
        ProgressTriggers.recordEventMatchingKey(player, AchievementType.RESOURCE_BURN, ResourceType.STAMINA.name(), amount);
        QuestTracker.recordStaminaSpent(player, amount);
    }

    /**
     * Entry point for ordinary gains; it forwards to grantResource with quest tracking on, so gold
     * earned here is recorded by QuestTracker.
     */
    public static void earnResource(PlayerContext player, ResourceType resourceType, int amount, boolean preventQuestTracking, String... logLabels) {
        grantResource(player, resourceType, amount, false, logLabels);
    }

    @SneakyThrows
    public static void grantResource(PlayerContext player, ResourceType resourceType, int amount, boolean preventQuestTracking, String... logLabels) {
        if (amount < 0) {
            log.error("amounts should be positive", new ErrorCodeException(ErrorCode.ERROR));
            throw new ErrorCodeException(ErrorCode.ERROR, -1);
        }
        // actualAmount is what was really added after caps and level-up rules, and it is the value
        // passed to the earn achievement. It stays 0 when a capped branch breaks out early.
        int actualAmount = 0;
        switch (resourceType) {
            case VIP_TICKETS: {
                // The VIP level is read from getCapacity; at or above the maximum level no tickets
                // are added.
                int currentLevel = player.getCapacity();
                int maxLevel = VIPStats.getMaxLevel();
                if (currentLevel >= maxLevel) {
                    break;
                }
                int oldTickets = player.getCurrencyAmount(ResourceType.VIP_TICKETS);
                // Tickets are clamped to the last level's threshold. For example, with 250 held,
                // 100 granted and a cap of 300, the new total is 300 and actualAmount is 50.
                int newTickets = Math.min(oldTickets + amount, VIPStats.getTicketCount(maxLevel - 1));
                // Scans from the top level down and sets the rank to the highest i whose threshold
                // at i - 1 is met. With thresholds 0, 100 and 300, 150 tickets give rank 2, which
                // matches the rule in spendResource.
                for (int i = maxLevel; i > 0; i--) {
                    if (newTickets >= VIPStats.getTicketCount(i - 1)) {
                        player.setRank(i);
                        break;
                    }
                }
                player.setCurrencyAmount(ResourceType.VIP_TICKETS, newTickets);
                actualAmount = newTickets - oldTickets;
                break;
            }
            // The team level is read from getSize, and nothing is added once it reaches
            // TeamLevelStats' maximum level.
            case TEAM_XP: {
                int originalLevel = player.getSize();
                int maxLevel = TeamLevelStats.getMaxLevel();
                if (originalLevel >= maxLevel) {
                    break;
                }
                int xpToNextLevel = TeamLevelStats.getExpToNextLevel(originalLevel);
                int oldXp = player.getCurrencyAmount(ResourceType.TEAM_XP);
                int newXp = oldXp + amount;
                int newLevel = originalLevel;
                int levelUpXp = 0;
                // Consumes whole levels from the combined XP. Suppose 80 XP is held, 250 is
                // granted and the steps are 100 then 200. Then 330 becomes 230 at level 2 and 30
                // at level 3, with levelUpXp at 300. Reaching the maximum level discards the
                // remainder.
                while (newXp >= xpToNextLevel) {
                    newXp -= xpToNextLevel;
                    levelUpXp += xpToNextLevel;
                    newLevel++;
                    if (newLevel == maxLevel) {
                        newXp = 0;
                        break;
                    }
                    xpToNextLevel = TeamLevelStats.getExpToNextLevel(newLevel);
                }
                // The full gain is applied first, then the XP left over after level ups is stored.
                player.setCurrencyAmount(ResourceType.TEAM_XP, player.getCurrencyAmount(ResourceType.TEAM_XP) + amount);
                player.setCurrencyAmount(ResourceType.TEAM_XP, newXp);

                // Grants the stamina bonus once per level gained, using the level reached: going
                // from 2 to 4 grants getStaminaGainOnLevel(3) and getStaminaGainOnLevel(4).
                for (int i = originalLevel; i < newLevel; i++) {
                    earnResource(player, ResourceType.STAMINA, TeamLevelStats.getStaminaGainOnLevel(i + 1), false, "level up");
                }

                // The new level is written back through setGold, even when no level was gained.
                player.setGold(newLevel);
                if (originalLevel != newLevel) {
                    onTeamLevelChanged(player, originalLevel, newLevel);
                }
                // In the 80 + 250 example this gives 300 + 30 - 80 = 250. When the maximum level
                // zeroes the remainder, it is less than the amount granted.
                actualAmount = levelUpXp + newXp - oldXp;
                break;
            }
            // DungeonHelper.addDungeonXp applies the endless dungeon XP and returns how much was
            // really added.
            case DUNGEON_XP_ENDLESS: {
                actualAmount = DungeonHelper.addDungeonXp(player, resourceType, amount, logLabels);
                break;
            }
            // Gold counts toward quests unless the caller suppresses it, as sellItem does; it then
            // falls through to the plain uncapped addition.
            case GOLD:
                if (!preventQuestTracking) {
                    QuestTracker.recordGoldEarned(player, amount);
                }
                // Intentional fall-through
            default:
                player.setCurrencyAmount(resourceType, player.getCurrencyAmount(resourceType) + amount);
                actualAmount = amount;
                break;
        }
        // Every grant that passes the sign check records an earn event keyed by the resource name,
        // even when actualAmount is 0.
        ProgressTriggers.recordEventMatchingKey(player, AchievementType.RESOURCE_EARN, resourceType.name(), actualAmount);
    }

    /**
     * Grants an item. A hero item unlocks the hero if the player doesn't have it yet, otherwise it is
     * converted into the hero's stones.
     * @return true if a new hero was unlocked
     */
    @SneakyThrows
    public static boolean grantItem(PlayerContext player, ItemType item, int amount, boolean preventQuestTracking, String... logLabels) {
        // A negative amount raises an error carrying -1.
        if (amount < 0) {
            log.error("amounts should be positive", new ErrorCodeException(ErrorCode.ERROR));
            throw new ErrorCodeException(ErrorCode.ERROR, -1);
        }

        // The category is read before the monthly stone is swapped, so it describes the item that
        // was passed in.
        final ItemCategory category = ItemStats.getCategory(item);

        if (item == ItemType.MONTHLY_HERO_STONE) { // replace this meta stone with the stone of the current reward tier
            item = UnitStats.getStoneItemType(DailySignin.getCurrentRewardTier());
        }
        if (category == ItemCategory.HERO) {
            final CharacterType heroType = ItemStats.getUnitTypeOfItem(item);
            Inventory inventory = player.getInventory(heroType);
            // No inventory means the hero is new. It is opened at WHITE rarity with its starting
            // stars and then placed in the formations of every mode.
            if (inventory == null) {
                inventory = player.openInventory(heroType, ItemRarity.WHITE, UnitStats.getStartingStars(heroType), 1,
                        logLabels);
                Formations.placeInAllModes(player, inventory);
                // Extra copies of a new hero become stones. For example, 3 copies with a loot
                // value of 10 grant (3 - 1) * 10 = 20 stones through a recursive call.
                if (amount > 1) {
                    final int extra = amount - 1;
                    amount = extra * HeroActions.getLootValue(UnitStats.getStartingStars(heroType));
                    final ItemType stone = ItemStats.getStoneOfHero(item);
                    grantItem(player, stone, amount, preventQuestTracking, logLabels);
                }
                // A newly unlocked hero returns here, before any achievement is recorded for the
                // hero item itself.
                return true;
            } else {
                // Every copy of an owned hero becomes stones: 2 copies with a loot value of 10
                // give 20. amount is reassigned, so the achievement below counts stones but is
                // recorded against the hero item.
                final int value = amount * HeroActions.getLootValue(UnitStats.getStartingStars(heroType));
                player.setTierCount(ItemStats.getStoneOfHero(item), value);
                amount = value;
            }
        } else {
            player.setTierCount(item, amount);
        }

        // Shards record ITEM_EARN_SHARD; every other category, heroes included, records
        // ITEM_EARN_FULL_ITEM.
        if (category == ItemCategory.SHARD) {
            ProgressTriggers.recordItemEvent(player, AchievementType.ITEM_EARN_SHARD, item, amount);
        } else {
            ProgressTriggers.recordItemEvent(player, AchievementType.ITEM_EARN_FULL_ITEM, item, amount);
        }
        return false;
    }

    /** This method updates generated currencies (stamina, chests, skill points). Returns the new currency amount. */
    public static int collectGenerated(ResourceType currency, PlayerContext user, int currentCurrency) {
        long serverTimeMillis = TimeUtil.serverNow();
        long lastTime = user.getCurrencyStamp(currency);
        long timePerCollection = getGenerationInterval(currency, user);
        int cap = getGenerationCap(currency, user);

        int currentCurrencyTemp = currentCurrency;
        // Adds one unit for each interval that has fully passed, strictly before now. Take an
        // interval of 180000, a stamp of 0, now at 400000, 5 held and a cap of 10. This gives 7,
        // and the stamp moves to 360000, so the partial 40000 ms carries over to the next call.
        while ((currentCurrencyTemp < cap) && (lastTime + timePerCollection < serverTimeMillis)) {
            lastTime += timePerCollection;
            currentCurrencyTemp++;
        }

        // Nothing is written when no unit was generated, which includes being at or above the cap.
        if (currentCurrencyTemp != currentCurrency) {
            user.setCurrencyStamp(currency, lastTime);
            (new String[1])[0] = "generation";
            user.setCurrencyAmount(currency, currentCurrencyTemp);
        }

        return currentCurrencyTemp;
    }

    /**
     * Returns how long to the next generation period, or -1 if not currently generating. Note that this value may
     * be negative if the next generation period is overdue (current server time is after the generation time).
     * This value is NOT relative to user's local time - its internal value is actually server time, so this is
     * a convenience method for subtracting current server time from the time the next update happens.
     */
    public static long timeUntilGeneration(ResourceType currency, PlayerContext user) {
        if (user.getCurrencyAmount(currency) >= getGenerationCap(currency, user)) {
            return -1;
        }
        // With a stamp of 1000, an interval of 180000 and now at 100000, the result is 81000 ms.
        return user.getCurrencyStamp(currency) + getGenerationInterval(currency, user) - TimeUtil.serverNow();
    }

    /**
     * Returns the instance of the next generation update, or -1 if not currently generating. Note that this value
     * may be in the past, which means that a generation update is overdue. Value is server time, not local time
     * of the user.
     */
    public static long nextGenerationTime(ResourceType currency, PlayerContext user) {
        if (user.getCurrencyAmount(currency) >= getGenerationCap(currency, user)) {
            return -1;
        }
        return user.getCurrencyStamp(currency) + getGenerationInterval(currency, user);
    }

    /**
     * Resets the generation stamp to the current server time when the amount drops below the cap or is at or above it.
     */
    public static void onGenerationCapChanged(ResourceType currency, PlayerContext user, int oldCap, int newCap) {
        // oldCap and newCap are each compared with the cap recomputed from the user's current
        // state, not with each other. The stamp is reset whenever newCap is at or above that cap,
        // or when oldCap was at or above it and newCap is below.
        int currentCap = getGenerationCap(currency, user);
        if (((oldCap >= currentCap) && (newCap < currentCap)) || (newCap >= currentCap)) {
            user.setCurrencyStamp(currency, TimeUtil.serverNow());
        }
    }

    /**
     * Returns the time interval for each generation period.
     */
    public static long getGenerationInterval(ResourceType currency, PlayerContext user) {
        // Values are in milliseconds, the same unit that collectGenerated adds to the stamp and
        // compares with TimeUtil.serverNow.
        final long timePerCollection;
        switch (currency) {
            case STAMINA:
                // GameFlags.isEnabled switches stamina to the interval from KoreaConfigStats;
                // otherwise the three-minute default applies.
                if (GameFlags.isEnabled()) {
                    timePerCollection = KoreaConfigStats.getIntervalMillis();
                } else {
                    timePerCollection = defaultGenerationInterval;
                }
                break;
            case SKILL_POINTS:
                timePerCollection = UserValueStats.getLong(SocialSetting.SKILL_POINT_GENERATION_INTERVAL);
                break;
            case SILVER_CHEST:
                // The silver chest interval is a VIP perk taken at the player's getPriority level.
                timePerCollection = VIPStats.getPerkValue(user.getPriority(), BonusType.SILVER_CHEST_GENERATION);
                break;
            case GOLD_CHEST:
                int freeChestSetting = user.getSettingValue(PlayerFlag.FREE_GOLD_CHEST_ROLLS);
                // Only a setting value of exactly 1 selects the free-roll interval; any other
                // value uses the default.
                if (freeChestSetting == 1) {
                    timePerCollection = ChestConstants.FREE_ROLL_INTERVAL;
                } else {
                    timePerCollection = ChestConstants.DEFAULT_INTERVAL;
                }
                break;
            case ROYAL_T_ATTACK_POINTS:
                timePerCollection = RoyalTournamentStats.getAttackPointInterval();
                break;
            default:
                // Every currency not listed gets Integer.MAX_VALUE ms, about 24.8 days.
                timePerCollection = Integer.MAX_VALUE;
        }
        return timePerCollection;
    }

    /**
     * Returns true for exactly the five currencies that getGenerationInterval handles explicitly.
     * getGenerationCap also returns caps for currencies that are not generated, such as TEAM_XP.
     */
    public static boolean isGenerated(ResourceType type) {
        switch (type) {
            case STAMINA:
            case SKILL_POINTS:
            case SILVER_CHEST:
            case GOLD_CHEST:
            case ROYAL_T_ATTACK_POINTS:
                return true;
        }
        return false;
    }

    /**
     * Every currency not listed is effectively unlimited, with a cap of Integer.MAX_VALUE.
     */
    public static int getGenerationCap(ResourceType currency, PlayerContext user) {
        final int cap;
        switch (currency) {
            case STAMINA:
                // The stamina cap depends on the team level read from getSize.
                cap = TeamLevelStats.getMaxStamina(user.getSize());
                break;
            case SKILL_POINTS:
                cap = VIPStats.getPerkValue(user.getPriority(), BonusType.SKILL_POINTS);
                break;
            case SILVER_CHEST:
                // The cap is 1 by default, and 0 when the silver chest chance is not positive.
                cap = user.getNamedCount("chest_silver_chance") > 0 ? 1 : 0;
                break;
            case GOLD_CHEST:
                cap = 1; // Always the case that we can only have one gold chest.
                break;
            case ROYAL_T_ATTACK_POINTS:
                cap = RoyalTournamentStats.getAttackPointMax();
                break;
            case TEAM_XP:
                // For TEAM_XP the cap is the XP needed to reach the next level from the current
                // one, the first step that grantResource consumes.
                cap = TeamLevelStats.getExpToNextLevel(user.getSize());
                break;
            case WAR_STAMINA:
                // During an active war, WarHelper sets the cap for the game's current player unit
                // in the ally roster, not for the user argument. With no active war the cap is 20.
                cap = GameHolder.game.getActiveWar() != null ? WarHelper.getMaxStamina(GameHolder.game.getActiveWar()
                        .getAllyRoster()
                        .lookupUnit(GameHolder.game.getPlayer().getUserId())) : 20;
                break;
            case DUNGEON_XP_ENDLESS: {
                final BattleMode endlessMode = BattleMode.DUNGEON_ENDLESS;
                // The endless dungeon XP cap is looked up from the number of torches still
                // remaining.
                int torchesNeeded = DungeonHelper.getRemainingTorches(user, BattleMode.DUNGEON_ENDLESS);
                cap = DungeonStats.getXpToNextLevel(torchesNeeded);
                break;
            }
            case DUNGEON_LIGHT_ENDLESS:
                cap = DungeonStats.getLightPerTorch();
                break;
            default:
                cap = Integer.MAX_VALUE;
                break;
        }

        return cap;
    }

    /**
     * Three minutes in milliseconds, which is 180000.
     */
    private static final long defaultGenerationInterval = TimeUnit.MILLISECONDS.convert(3, TimeUnit.MINUTES);

    public static void onTeamLevelChanged(PlayerContext player, int oldLevel, int newLevel) {
        EventManager.applyProgress(player, oldLevel, newLevel);
        // The extra step runs only in builds where GameHelper.isNotLive holds and only when level
        // 5 is crossed: going from 4 to 6 triggers it, and going from 5 to 7 does not.
        if (GameHelper.isNotLive() && oldLevel < 5 && newLevel >= 5) {
            GameHolder.game.onTeamLevelFive();
            AssetUpdater.setPendingAdditionalWorld("Boot-TeamLevel5");
        }
    }

    public static void buyStamina(PlayerContext playerContext, EventView event) throws ErrorCodeException {
        // Purchases are refused at 1000 stamina or more, whatever the team-level stamina cap is.
        if (playerContext.getCurrencyAmount(ResourceType.STAMINA) >= 1000) { throw new ErrorCodeException(ErrorCode.STAMINA_FULL); }

        int numTimes = playerContext.getNamedValue("buy_stamina");
        int maxTimes = VIPStats.getPerkValue(playerContext.getPriority(), BonusType.STAMINA_PURCHASE);
        // The number of purchases so far comes from the "buy_stamina" named value and is limited
        // by a VIP perk. Players at or above the maximum VIP level get their own error code.
        if (numTimes >= maxTimes) {
            if (playerContext.getPriority() >= VIPStats.getMaxLevel()) {
                throw new ErrorCodeException(ErrorCode.STAMINA_PURCHASES_USED_MAX_VIP);
            } else {
                throw new ErrorCodeException(ErrorCode.STAMINA_PURCHASES_USED);
            }
        }

        // The price is looked up by the purchase index and then reduced by any event discount.
        int activeEventCost = event.getStaminaDiscount(StaminaStats.getCost(numTimes));
        // Diamonds are spent first, so a shortage throws before any stamina is granted. The label
        // carries the 1-based purchase number.
        spendResource(playerContext, ResourceType.DIAMONDS, activeEventCost, "buy stamina", Integer.toString(numTimes + 1));
        // The base yield of 120 stamina goes through the event bonus and is added through the
        // uncapped default branch of grantResource.
        int activeYield = event.getStaminaBonus(120);
        earnResource(playerContext, ResourceType.STAMINA, activeYield, false, "buy stamina", Integer.toString(numTimes + 1));
        playerContext.removeNamed("buy_stamina");
    }

    public static void buySkillPoints(PlayerContext playerContext) throws ErrorCodeException {
        // A perk value of 0 means the player's VIP level cannot buy skill points at all.
        if (VIPStats.getPerkValue(playerContext.getPriority(), BonusType.BUY_SKILL_POINTS) == 0) { throw new ErrorCodeException(ErrorCode.CANT_BUY_SKILL_POINTS); }
        int skillPoints = playerContext.getCurrencyAmount(ResourceType.SKILL_POINTS);
        int skillPointCap = VIPStats.getPerkValue(playerContext.getPriority(), BonusType.SKILL_POINTS);
        // The purchase is refused if it would pass the cap. For example, with a cap of 20, 15 held
        // and a pack of 10, the total would be 25, so it is refused.
        if (skillPoints >= skillPointCap
                || skillPoints + UserValueStats.getInt(SocialSetting.SKILL_POINT_PURCHASE_AMOUNT) > skillPointCap) {
            throw new ErrorCodeException(ErrorCode.SKILL_POINTS_FULL);
        }
        int numTimes = playerContext.getNamedValue("buy_skillPoints");
        // The cost grows with the number of earlier purchases read from "buy_skillPoints", and
        // diamonds are paid before the points are granted.
        int originalCost = SkillStats.getNextPurchaseCost(numTimes);
        spendResource(playerContext, ResourceType.DIAMONDS, originalCost, "buy skill points", Integer.toString(numTimes + 1));
        earnResource(playerContext, ResourceType.SKILL_POINTS, UserValueStats.getInt(SocialSetting.SKILL_POINT_PURCHASE_AMOUNT),
                false, "buy skill points", Integer.toString(numTimes + 1));
        playerContext.removeNamed("buy_skillPoints");
    }

    public static Iterable<Integer> buyGold(int amount, PlayerContext playerContext, EventView event) throws ErrorCodeException {
        if (!Unlockables.isUnlocked(Unlockable.ALCHEMY, playerContext)) {
            // The error value is the team level needed to unlock alchemy.
            throw new ErrorCodeException(ErrorCode.TEAM_LEVEL_LOCK, Unlockables.getRequiredLevel(Unlockable.ALCHEMY));
        }
        int numTimes = playerContext.getNamedValue("buy_gold");
        // The whole batch must fit the VIP perk. With 3 bought so far, a batch of 2 passes when
        // the perk is 5 and fails when it is 4.
        if (numTimes + amount > VIPStats.getPerkValue(playerContext.getPriority(), BonusType.ALCHEMY)) {
            if (playerContext.getPriority() >= VIPStats.getMaxLevel()) {
                throw new ErrorCodeException(ErrorCode.GOLD_PURCHASES_USED_MAXXED);
            } else {
                throw new ErrorCodeException(ErrorCode.GOLD_PURCHASES_USED);
            }
        }

        final List<Integer> gold = new ArrayList<>(amount);
        int totalGold = 0;
        int totalDia = 0;
        // Each purchase is priced and rolled at its own index. A batch of 3 after 2 earlier
        // purchases uses indices 2, 3 and 4, with the yield depending on team size, the rolled
        // multiplier and the event bonus.
        for (int i = 0; i < amount; i++) {
            int activeCost = event.getAlchemyDiscount(MidasStats.getPurchaseCost(numTimes + i));
            int activeYield = event.getAlchemyBonus(MidasStats.getGoldYield(playerContext.getSize(), numTimes + i)
                    * MidasStats.rollAlchemyMultiplier(playerContext.createRandom(LootSource.ALCHEMY)));
            gold.add(activeYield);

            totalGold += activeYield;
            totalDia += activeCost;
        }

        // The summed diamonds are paid before any gold is added, so a failed payment leaves the
        // gold and the counter untouched.
        spendResource(playerContext, ResourceType.DIAMONDS, totalDia, "buy gold", Integer.toString(numTimes), Integer.toString(amount));
        earnResource(playerContext, ResourceType.GOLD, totalGold, false, "buy gold", Integer.toString(numTimes), Integer.toString(amount));
        // The counter advances by the batch size, so the next call continues the cost and yield
        // indices from here.
        playerContext.setNamedValue("buy_gold", numTimes + amount);

        // Runs only after the payment succeeded, because a failed spendResource throws before
        // reaching this line.
        playerContext.setRandomSeed(LootSource.ALCHEMY);
        return gold;
    }

    /**
     * Returns the diamond cost of the name change.
     */
    public static int changeName(PlayerContext userValueView, String name, Collection<String> nameCollection) throws ErrorCodeException {
        int cost = 0;
        // Names of 3 to 16 characters inclusive pass this check; the validator then checks the
        // name against the collection.
        if (name.length() < 3 || name.length() > 16) throw new ErrorCodeException(ErrorCode.INVALID_NAME);
        if (!NameValidator.isValidName(name, nameCollection)) throw new ErrorCodeException(ErrorCode.INVALID_NAME);
        // Resubmitting the current name changes nothing and returns 0.
        if (name.equals(userValueView.getPlayerName()) == false) {
            // FREE_NAME_CHANGE counts completed renames. At 0 the rename is free and the flag ends
            // at 1. From 1 on, the cost comes from getNameChangeDiscount and the count goes up by
            // one.
            int settingValue = userValueView.getSettingValue(PlayerFlag.FREE_NAME_CHANGE);
            if (settingValue == 0) {
                userValueView.setSettingValue(PlayerFlag.FREE_NAME_CHANGE, 1);
            }
            cost = settingValue == 0 ? 0 : NameValidator.getNameChangeDiscount(userValueView);
            if (cost > 0) {
                // Payment happens before the rename, so a shortage leaves the old name and the
                // counter as they were.
                spendResource(userValueView, ResourceType.DIAMONDS, cost, "name change");
            }
            userValueView.setPlayerName(name);
            PlayerFlag playerFlag = PlayerFlag.FREE_NAME_CHANGE;
            settingValue++;
            userValueView.setSettingValue(playerFlag, settingValue);
        }
        return cost;
    }

    public static void sellItem(ItemType item, int amount, PlayerContext user) throws ErrorCodeException {
        // The per-item vendor value is truncated to an int, and a value at or below 0 means the
        // item cannot be sold.
        final int amountPerItem = (int) ItemStats.getValue(item, ItemStat.VEND_VALUE);
        final ResourceType currency = ResourceType.GOLD;

        if (amountPerItem <= 0) {
            throw new ErrorCodeException(ErrorCode.CANT_SELL_ITEM);
        }
        if (user.getCountOfTier(item) < amount) {
            throw new ErrorCodeException(ErrorCode.DONT_HAVE_ITEM);
        }
        (new String[1])[0] = "sell item";
        user.setTierLevel(item, amount);
        // Pays amountPerItem times amount in gold, for example 25 times 4 = 100, without quest
        // tracking.
        grantResource(user, currency, (amountPerItem * amount), true /*preventTracking*/, "sell item", item.name(), Integer.toString(amount));
    }

    public static void burnItem(PlayerContext user, ItemType item, int amount, String... logLabels) {
        // Applies the amount through setTierLevel, then records an ITEM_BURN achievement for it.
        user.setTierLevel(item, amount);
        ProgressTriggers.recordItemEvent(user, AchievementType.ITEM_BURN, item, amount);
    }

    /**
     * Returns one entry per inventory, in the order getInventories iterates them.
     */
    public static List<CharacterType> collectHeroes(PlayerContext user) {
        final List<CharacterType> heroes = new ArrayList<>();
        final Iterable<? extends Inventory> lockers = user.getInventories();
        for (Inventory locker: lockers) {
            heroes.add(locker.getKind());
        }
        return heroes;
    }

    public static void changeTimeZone(PlayerContext user, int offset, String countryCode) {
        // The offset is stored through setCapacity, and both time-zone change cooldown stamps are
        // set to the same current server time.
        user.setCapacity(offset);
        user.clearNamedLabel(countryCode);
        final long now = TimeUtil.serverNow();
        user.setCooldownEnd(DurationKind.LAST_TIME_ZONE_CHANGE, now);
        user.setCooldownEnd(DurationKind.LAST_NON_FREE_TIME_ZONE_CHANGE, now);
    }

    /**
     * Parses a timestamp string in the following format:
     *     [generation number]:[timestamp]
     * If no generation number is found, assume generation 0.
     */
    public static long parseTimestamp(String timestamp) {
        long result;
        int colonPos = timestamp.indexOf(':');
        // Text with no colon is read as a plain long. "3:12345" becomes 3 * 10^15 + 12345 =
        // 3000000000012345, while "1:500" becomes 500 because generation 1 is folded into 0.
        if (colonPos < 0) {
            result = Long.parseLong(timestamp);
        } else {
            long generation = Integer.parseInt(timestamp.substring(0, colonPos));
            long timestampValue = Long.parseLong(timestamp.substring(colonPos + 1));
            // Generation 1 is treated as generation 0.
            if (generation == 1) {
                generation = 0;
            }
            result = generation * 1000000000000000L + timestampValue;
        }
        return result;
    }

    /**
     * Formats a timestamp in the following format:
     *     [generation number]:[timestamp]
     */
    public static String formatTimestamp(long timestamp) {
        String result;
        // Values below 10^15 are printed plainly. 3000000000012345 prints as "3:12345", so a value
        // parsed from "1:500" comes back as "500".
        if (timestamp < 1000000000000000L) {
            result = Long.toString(timestamp);
        } else {
            result = ((int) (timestamp / 1000000000000000L)) + ":" + (timestamp % 1000000000000000L);
        }
        return result;
    }
}
