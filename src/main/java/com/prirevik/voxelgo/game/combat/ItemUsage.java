/*
 * Consumes inventory items, applies their effects and reports when the timed effects bought with
 * them end. useItem checks the count and ownership first. It then either turns guild trophies into
 * guild influence or sends a single item to its effect. It burns the items only after the effect
 * step returns, so any rejection thrown as a ClientErrorCodeException leaves the inventory
 * untouched. Timed effects store their end time as a cooldown on the PlayerContext, with one
 * DurationKind per effect. The end-time readers turn that value into 0 when expired or -1 when the
 * event snapshot's anyMissingBonus check is true, and the tier and multiplier methods compare the
 * result with the snapshot's version.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.ClientErrorCodeException;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.errors.ErrorCode;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.DurationKind;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.concurrent.TimeUnit;

/**
 * This class contains the static methods for using items and reading the
 * end times of their timed effects.
 */
public abstract class ItemUsage {
    /**
     * Each duration is 24 hours in milliseconds (86,400,000). useItem uses it to set the end time,
     * and getItemDuration reports it.
     */
    private static long dropsDuration = TimeUnit.HOURS.toMillis(24);
    private static long goldDuration = TimeUnit.HOURS.toMillis(24);
    private static long heroXpDuration = TimeUnit.HOURS.toMillis(24);
    private static long vipDuration = TimeUnit.HOURS.toMillis(24);

    /**
     * Helper for deleting items and applying their effect.
     */
    public static boolean useItem(PlayerContext context, GuildView guildView, ItemType type, int itemCount) throws ClientErrorCodeException {
        // Zero or negative counts are rejected before inventory is read, so burnItem is never
        // asked to remove a non-positive amount.
        if (itemCount <= 0) {
            throw new ClientErrorCodeException(ErrorCode.ERROR);
        }
        // Ownership is checked before any effect is applied, so a player holding 2 items who asks
        // to use 3 gets DONT_HAVE_ITEM with no side effects.
        if (context.getCountOfTier(type) < itemCount) {
            throw new ClientErrorCodeException(ErrorCode.DONT_HAVE_ITEM);
        }
        // Guild trophies are the only items that may be used in bulk.
        if (ItemStats.getCategory(type) == ItemCategory.GUILD_TROPHY) {
            // A zero result from getBonusTime is reported as NOT_IN_GUILD. A null guild view is
            // rejected separately, because addInfluence needs it.
            if (context.getBonusTime() == 0) {
                throw new ClientErrorCodeException(ErrorCode.NOT_IN_GUILD);
            }
            if (guildView == null) {
                throw new ClientErrorCodeException(ErrorCode.ERROR);
            }

            // Influence scales linearly with the count; for example, 3 trophies worth 50 each add
            // 150 influence in one call.
            com.prirevik.voxelgo.GameHolder.addInfluence(context, guildView, GuildPerkStats.getTrophyInfluence(type) * itemCount, true,
                    "use item");
        } else {
            // Every non-trophy item is used one at a time; a count above 1 is an error even when
            // the player owns enough.
            if (itemCount > 1) {
                throw new ClientErrorCodeException(ErrorCode.ERROR);
            }

            switch (type) {
            case ALCHEMY_COST_RESET:
                // Using the reset while the counter is already 0 is refused, so the item is not
                // burned for no effect; the same rule applies to the stamina reset below.
                if (context.getNamedValue("buy_gold") == 0) {
                    throw new ClientErrorCodeException(ErrorCode.CANT_USE_ALREADY_MINIMUM_COST);
                }
                context.setNamedValue("buy_gold", 0);
                break;
            case STAMINA_COST_RESET:
                if (context.getNamedValue("buy_stamina") == 0) {
                    throw new ClientErrorCodeException(ErrorCode.CANT_USE_ALREADY_MINIMUM_COST);
                }
                context.setNamedValue("buy_stamina", 0);
                break;
            case STAMINA_CONSUMABLE:
                // Stamina may not pass 1000 through this item: at 950 the sum 1010 is refused,
                // while at 940 it is allowed and reaches exactly 1000.
                if ((context.getCurrencyAmount(ResourceType.STAMINA) + 60) > 1000) {
                    throw new ClientErrorCodeException(ErrorCode.STAMINA_FULL_ITEM);
                }
                ResourceHelper.earnResource(context, ResourceType.STAMINA, 60, false, "use item");
                break;
            case DOUBLE_DROPS_CAMPAIGN_BASIC:
                applyDoubleDrops(context, BattleMode.CAMPAIGN_BASIC);
                break;
            case DOUBLE_DROPS_CAMPAIGN_ELITE:
                applyDoubleDrops(context, BattleMode.CAMPAIGN_ELITE);
                break;
            case VIP5_CONSUMABLE:
                // A player whose own getPriority value is already 5 or more cannot use the item; 5
                // is also passed to the error for display.
                if (5 <= context.getPriority()) {
                    throw new ClientErrorCodeException(ErrorCode.VIP_LEVEL_TOO_HIGH, 5);
                }

                long end;
                // If the temporary level is already 5, a new item extends from the later of the
                // stored end and now. With 3 hours left the new end is now + 27 hours; with an
                // expired end it is now + 24 hours. Otherwise the level is set and the timer
                // starts fresh.
                if (context.getSettingValue(PlayerFlag.TEMPROARY_VIP_LEVEL) == 5) {
                    end = Math.max(context.getCooldownEnd(DurationKind.TEMPORARY_VIP_END), TimeUtil.serverNow()) + vipDuration;
                } else {
                    end = TimeUtil.serverNow() + vipDuration;
                    context.setSettingValue(PlayerFlag.TEMPROARY_VIP_LEVEL, 5);
                }
                context.setCooldownEnd(DurationKind.TEMPORARY_VIP_END, end);
                break;
            case ELITE_CHANCES_COST_RESET:
                // The item is accepted only if something would change: some RESET_ELITE_ counter
                // above 0, or some CAMPAIGN_ELITE_ count below its default limit. The reset then
                // zeroes every such counter and refills every such count.
                boolean changed = false;
                for (String key : context.getNamedKeys()) {
                    if (key.startsWith("RESET_ELITE_") && context.getNamedValue(key) > 0) {
                        changed = true;
                        break;
                    }
                }

                for (String key : context.getNamedLabels()) {
                    if (key.startsWith("CAMPAIGN_ELITE_") && context.getNamedCount(key) < ArenaUtils.getDefaultLimit(key)) {
                        changed = true;
                        break;
                    }
                }

                if (changed) {
                    for (String key : context.getNamedKeys()) {
                        if (key.startsWith("RESET_ELITE_")) {
                            context.setNamedValue(key, 0);
                        }
                    }

                    for (String key : context.getNamedLabels()) {
                        if (key.startsWith("CAMPAIGN_ELITE_")) {
                            context.setNamedTotal(key, ArenaUtils.getDefaultLimit(key));
                        }
                    }
                } else {
                    throw new ClientErrorCodeException(ErrorCode.CANT_USE_ALREADY_MINIMUM_COST);
                }
                break;
            case DOUBLE_GOLD_CAMPAIGN:
                EventView events0 = EventManager.buildSnapshot();
                // Gold and hero-XP items check both campaign modes at once, because each uses a
                // single end time shared by both modes. A true result from the snapshot is
                // reported with the event-active error.
                if (events0.anyMissingBonus(null, ResourceType.GOLD, BattleMode.CAMPAIGN_BASIC, BattleMode.CAMPAIGN_ELITE)) {
                    throw new ClientErrorCodeException(ErrorCode.CANT_USE_WHILE_DOUBLE_GOLD_EVENT_ACTIVE);
                }

                DurationKind kind3 = DurationKind.DOUBLE_GOLD_CAMPAIGN_END;
                long now3 = TimeUtil.serverNow();
                // Unlike the VIP item, these timed effects do not stack; a second use while the
                // first is running is refused rather than extended.
                if (context.getCooldownEnd(kind3) > now3) {
                    throw new ClientErrorCodeException(ErrorCode.TIMED_CONSUMABLE_ALREADY_IN_USE);
                } else {
                    context.setCooldownEnd(kind3, now3 + goldDuration);
                }
                break;
            case BONUS_HERO_XP_CAMPAIGN:
                EventView events1 = EventManager.buildSnapshot();
                if (events1.anyMissingBonus(null, ResourceType.HERO_XP, BattleMode.CAMPAIGN_BASIC, BattleMode.CAMPAIGN_ELITE)) {
                    throw new ClientErrorCodeException(ErrorCode.CANT_USE_WHILE_BONUS_XP_EVENT_ACTIVE);
                }

                DurationKind kind4 = DurationKind.BONUS_HERO_XP_CAMPAIGN_END;
                long now4 = TimeUtil.serverNow();
                if (context.getCooldownEnd(kind4) > now4) {
                    throw new ClientErrorCodeException(ErrorCode.TIMED_CONSUMABLE_ALREADY_IN_USE);
                } else {
                    context.setCooldownEnd(kind4, now4 + heroXpDuration);
                }
                break;
            default:
                throw new ClientErrorCodeException(ErrorCode.ITEM_CANT_BE_USED);
            }
        }

        // Reached only when no branch threw, so items are removed only for effects that were
        // applied.
        ResourceHelper.burnItem(context, type, itemCount, "use item");
        return true;
    }

    /**
     * Starts a double-drops timer for one campaign mode. Elite also requires the elite campaign to
     * be unlocked. Basic and elite have separate end kinds, so both may run at the same time.
     */
    private static void applyDoubleDrops(PlayerContext context, BattleMode mode) throws ClientErrorCodeException {
        if (mode == BattleMode.CAMPAIGN_ELITE && !Unlockables.isUnlocked(Unlockable.CAMPAIGN_ELITE, context)) {
            throw new ClientErrorCodeException(ErrorCode.CAMPAIGN_ELITE_LOCKED_CANT_USE);
        }

        EventView events = EventManager.buildSnapshot();
        if (events.anyMissingBonus(ItemType.DEFAULT, null, mode)) {
            throw new ClientErrorCodeException(ErrorCode.CANT_USE_WHILE_DOUBLE_DROP_EVENT_ACTIVE);
        }

        DurationKind kind = getDoubleDropsEndType(mode);

        long now = TimeUtil.serverNow();
        if (context.getCooldownEnd(kind) > now) {
            throw new ClientErrorCodeException(ErrorCode.TIMED_CONSUMABLE_ALREADY_IN_USE);
        } else {
            context.setCooldownEnd(kind, now + dropsDuration);
        }
    }

    /**
     * Every mode other than elite maps to the basic end kind; the callers shown pass only the two
     * campaign modes or check the mode first.
     */
    private static DurationKind getDoubleDropsEndType(BattleMode mode) {
        switch (mode) {
        case CAMPAIGN_ELITE:
            return DurationKind.DOUBLE_DROPS_CAMPAIGN_ELITE_END;
        case CAMPAIGN_BASIC:
        default:
            return DurationKind.DOUBLE_DROPS_CAMPAIGN_BASIC_END;
        }
    }

    /**
     * Returns 0 when no item effect is running and -1 while a matching event
     * is active.
     */
    public static long getDoubleDropsEndTime(PlayerContext context, BattleMode mode, EventView events) {
        // Modes outside the two campaigns always give 0. Otherwise the stored end is returned
        // while it is still in the future.
        long endTime = 0;
        if (mode == BattleMode.CAMPAIGN_BASIC || mode == BattleMode.CAMPAIGN_ELITE) {
            DurationKind kind = getDoubleDropsEndType(mode);
            endTime = context.getCooldownEnd(kind);
            if (endTime <= TimeUtil.serverNow()) {
                endTime = 0;
            } else if (events.anyMissingBonus(ItemType.DEFAULT, null, mode)) {
                endTime = -1;
            }
        }
        return endTime;
    }

    public static int getDoubleDropsTier(PlayerContext context, BattleMode mode, EventView events) {
        long purchasedTime = getDoubleDropsEndTime(context, mode, events);
        // Gives 2 only when the end time from getDoubleDropsEndTime is greater than
        // events.version, and 1 in every other case.
        return purchasedTime > events.version ? 2 : 1;
    }

    /**
     * The mode only gates which battles are eligible; both campaign modes read the same end kind
     * and run the same event check, so either one gives the same result.
     */
    private static long getDoubleGoldEndTime(PlayerContext context, BattleMode mode, EventView events) {
        long endTime = 0;
        if (mode == BattleMode.CAMPAIGN_BASIC || mode == BattleMode.CAMPAIGN_ELITE) {
            DurationKind kind = DurationKind.DOUBLE_GOLD_CAMPAIGN_END;
            endTime = context.getCooldownEnd(kind);
            if (endTime <= TimeUtil.serverNow()) {
                endTime = 0;
            } else if (events.anyMissingBonus(null, ResourceType.GOLD, BattleMode.CAMPAIGN_BASIC, BattleMode.CAMPAIGN_ELITE)) {
                endTime = -1;
            }
        }
        return endTime;
    }

    public static int getDoubleGoldTier(PlayerContext context, BattleMode mode, EventView events) {
        long purchasedTime = getDoubleGoldEndTime(context, mode, events);
        return purchasedTime > events.version ? 2 : 1;
    }

    private static long getBonusHeroXpEndTime(PlayerContext context, BattleMode mode, EventView events) {
        long endTime = 0;
        if (mode == BattleMode.CAMPAIGN_BASIC || mode == BattleMode.CAMPAIGN_ELITE) {
            DurationKind kind = DurationKind.BONUS_HERO_XP_CAMPAIGN_END;
            endTime = context.getCooldownEnd(kind);
            if (endTime <= TimeUtil.serverNow()) {
                endTime = 0;
            } else if (events.anyMissingBonus(null, ResourceType.HERO_XP, BattleMode.CAMPAIGN_BASIC, BattleMode.CAMPAIGN_ELITE)) {
                endTime = -1;
            }
        }
        return endTime;
    }

    public static float getBonusHeroXpMultiplier(PlayerContext context, BattleMode mode, EventView events) {
        long purchasedTime = getBonusHeroXpEndTime(context, mode, events);
        // Bonus hero XP yields a 1.5 factor instead of a 2 tier, under the same comparison with
        // events.version.
        return purchasedTime > events.version ? 1.5f : 1;
    }

    /**
     * Returns 0 for items without a timed effect. The VIP end is read as stored, with no expiry or
     * event check, so it may be a past time.
     */
    public static long getItemEndTime(PlayerContext context, ItemType type, EventView events) {
        long endTime = 0;
        switch (type) {
        case DOUBLE_DROPS_CAMPAIGN_BASIC:
            endTime = getDoubleDropsEndTime(context, BattleMode.CAMPAIGN_BASIC, events);
            break;
        case DOUBLE_DROPS_CAMPAIGN_ELITE:
            endTime = getDoubleDropsEndTime(context, BattleMode.CAMPAIGN_ELITE, events);
            break;
        case VIP5_CONSUMABLE:
            endTime = context.getCooldownEnd(DurationKind.TEMPORARY_VIP_END);
            break;
        case DOUBLE_GOLD_CAMPAIGN:
            // CAMPAIGN_BASIC is passed only to pass the mode gate; the gold and hero-XP end times
            // do not depend on the mode.
            endTime = getDoubleGoldEndTime(context, BattleMode.CAMPAIGN_BASIC, events);
            break;
        case BONUS_HERO_XP_CAMPAIGN:
            endTime = getBonusHeroXpEndTime(context, BattleMode.CAMPAIGN_BASIC, events);
            break;
        default:
            break;
        }
        return endTime;
    }

    /**
     * Items without a timed effect report a duration of 0.
     */
    public static long getItemDuration(ItemType type) {
        long duration = 0;
        switch (type) {
        case DOUBLE_DROPS_CAMPAIGN_BASIC:
        case DOUBLE_DROPS_CAMPAIGN_ELITE:
            duration = dropsDuration;
            break;
        case VIP5_CONSUMABLE:
            duration = vipDuration;
            break;
        case DOUBLE_GOLD_CAMPAIGN:
            duration = goldDuration;
            break;
        case BONUS_HERO_XP_CAMPAIGN:
            duration = heroXpDuration;
            break;

        default:
            break;
        }
        return duration;
    }

    public static CharacterType getStoneHeroType(ItemType type) {
        // Items that are not stones, and stones whose name matches no hero after the prefix, fall
        // through to CharacterType.DEFAULT.
        if (ItemStats.getCategory(type).equals(ItemCategory.STONE)) {
            // Compare the item name without its six-character prefix to the hero names.
            for (CharacterType ct : CharacterType.values()) {
                if (ct.toString().equals(type.toString().substring(6))) return ct;
            }
        }
        return CharacterType.DEFAULT;
    }
}
