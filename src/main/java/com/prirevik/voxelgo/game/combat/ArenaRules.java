/*
 * Applies the battle arena rules to a player's PlayerContext: buying attempt resets with diamonds,
 * starting or skipping the attack cooldown, checking whether an attack is allowed, training heroes
 * after a fight, paying promotion rewards, and stepping ranks up and down across tiers. Each
 * operation first fetches the one shared MerchantTrader built in the static initializer. That
 * object supplies the context keys, VIP perks, unlockable, error codes and reward resource. All
 * per-player state lives in PlayerContext values stored under those keys, and the numbers come
 * from ArenaStats.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.serial.Pair;
import com.prirevik.voxelgo.GameException;
import com.prirevik.voxelgo.errors.ErrorCode;
import com.prirevik.voxelgo.game.data.arena.ArenaReward;
import com.prirevik.voxelgo.game.data.arena.ArenaStats;
import com.prirevik.voxelgo.game.data.arena.ArenaStatType;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.dungeon.PendingAction;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.VipUpsellWindow;
import com.prirevik.voxelgo.network.messages.NotificationType;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.ArenaPromotionType;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.MailMessageSource;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.BattleMode;

public abstract class ArenaRules {
    /**
     * True when assertions are off for this class; getConfig then skips its COLISEUM check.
     */
    private static boolean assertionsDisabled;
    private static MerchantTrader config;

    static {
        ArenaRules.assertionsDisabled = !ArenaRules.class.desiredAssertionStatus();
        // The single configuration returned for every challenge type.
        ArenaRules.config = new MerchantTrader(ArenaPromotionType.BATTLE_ARENA, BattleMode.BATTLE_ARENA, ScreenType.BATTLE_ARENA, ResourceType.BATTLE_TOKENS, "battle_arena_reset", "battle_arena_attack", "battle_arena", Unlockable.BATTLE_ARENA, AttackType.BATTLE_ARENA_ATTACK, BonusType.BATTLE_ARENA_RESET, AboutLabels.battleArenaResetLabel, BonusType.CLEAR_BATTLE_ARENA_COOLDOWN, AboutLabels.battleArenaCooldownLabel, MailMessageSource.BATTLE_ARENA_REWARDS, MailMessageSource.BATTLE_ARENA_DEFENSE, MailMessageSource.BATTLE_ARENA_DEFEAT, MailMessageSource.BATTLE_ARENA_SPLIT, MailMessageSource.BATTLE_ARENA_MERGE, NotificationType.BATTLE_ARENA_DEMOTION_WARNING, NotificationType.BATTLE_ARENA_PROMOTION, AboutLabels.battleArenaHeaderLabel, AboutLabels.battleArenaSubheaderLabel, AboutLabels.battleArenaDescriptionLabel, ErrorCode.BATTLE_ARENA_CHANCES_USED, ErrorCode.BATTLE_ARENA_RESETS_USED, ErrorCode.BATTLE_ARENA_ON_COOLDOWN, ErrorCode.BATTLE_ARENA_PROMOTION_REWARD_ALREADY_CLAIMED);
    }

    /**
     * Returns the same object for any challenge; COLISEUM raises AssertionError only when
     * assertions are enabled.
     */
    public static MerchantTrader getConfig(final ArenaPromotionType challenge) {
        if (!ArenaRules.assertionsDisabled && challenge == ArenaPromotionType.COLISEUM) {
            throw new AssertionError();
        }
        return ArenaRules.config;
    }

    public static void resetChances(final PlayerContext context, final ArenaPromotionType challenge) throws GameException {
        final MerchantTrader trader = getConfig(challenge);
        if (ArenaUtils.getRemainingResets(context, trader.resetsKey) <= 0) {
            // With no resets left, this throws resetsUsedError unless isNotLive is true and the
            // player's priority is below the first VIP level that has the reset perk; in that case
            // the upsell window offers that level and nothing is charged.
            if (!GameHelper.isNotLive() || VIPStats.getFirstLevelWithPerk(trader.resetPerk) <= context.getPriority()) {
                throw new GameException(trader.resetsUsedError);
            }
            new VipUpsellWindow(VIPStats.getFirstLevelWithPerk(trader.resetPerk), trader.getPriceText()).show();
        } else {
            final int purchases;
            final int resetCost;
            String[] args;
            final String[] array;
            // The price grows with the number of resets already bought, so a stored 2 asks
            // ArenaStats for the cost of the third purchase and logs "3".
            purchases = context.getNamedValue(trader.resetsKey);
            resetCost = ArenaStats.getResetCost(purchases);
            args = new String[2];
            args[0] = "reset " + trader.context.name();
            args[1] = Integer.toString(purchases + 1);
            array = args;
            // Diamonds are spent before any counter changes, so if spendResource throws, the
            // attempts and reset values stay as they were.
            ResourceHelper.spendResource(context, ResourceType.DIAMONDS, resetCost, array);
            context.setNamedValue(trader.attemptsKey, 0);
            context.removeNamed(trader.resetsKey);
        }
    }

    public static void clearCooldown(final PlayerContext context, final boolean useDiamonds, final long now, final ArenaPromotionType challenge) throws GameException {
        final MerchantTrader trader = getConfig(challenge);
        // Refuses with chancesUsedError when no attempts remain under attemptsKey, even before the
        // unlock check.
        if (ArenaUtils.getRemainingResets(context, trader.attemptsKey) <= 0) {
            throw new GameException(trader.chancesUsedError);
        }
        if (Unlockables.isUnlocked(trader.unlockable, context)) {
            // A stored end time later than now means the cooldown is still running; only then are
            // diamonds or the VIP perk needed.
            if (context.getRewardAmount(trader.cooldownKey) > now) {
                if (!useDiamonds) {
                    throw new GameException(trader.onCooldownError);
                }
                // Below the perk's VIP level, a live build throws FEATURE_NOT_UNLOCKED, and other
                // builds show the upsell and return with nothing changed.
                if (context.getPriority() < VIPStats.getFirstLevelWithPerk(trader.cooldownPerk)) {
                    if (!GameHelper.isNotLive()) {
                        throw new GameException(ErrorCode.FEATURE_NOT_UNLOCKED);
                    }
                    new VipUpsellWindow(VIPStats.getFirstLevelWithPerk(trader.cooldownPerk), trader.cooldownUpsellText.toString()).show();
                    return;
                }
                else {
                    final int clearResetCost;
                    String[] args;
                    final String[] array;
                    clearResetCost = ArenaStats.getValue(ArenaStatType.SKIP_COOLDOWN_COST, challenge);
                    args = new String[1];
                    args[0] = "clear " + trader.context.name() + " cooldown";
                    array = args;
                    ResourceHelper.spendResource(context, ResourceType.DIAMONDS, clearResetCost, array);
                }
            }
            // Reached both when no cooldown was running and after paying to skip one. It starts a
            // fresh cooldown (for example, now 1000 and duration 600 give an end of 1600) and
            // clears the attempt and attack counts.
            context.setRewardAmount(trader.cooldownKey, now + ArenaStats.getValue(ArenaStatType.COOLDOWN_DURATION, challenge));
            context.removeNamed(trader.attemptsKey);
            context.removeNamed(trader.attackCountKey);
        }
        else {
            // The error carries the team level needed to unlock the arena.
            throw new GameException(ErrorCode.TEAM_LEVEL_LOCK, Unlockables.getRequiredLevel(trader.unlockable));
        }
    }

    public static boolean canAttack(final PlayerContext context, final ArenaPromotionType challenge) {
        final MerchantTrader trader = getConfig(challenge);
        // Needs all three conditions: unlocked, attempts left, and a cooldown end no later than
        // server time, so an end equal to now already allows an attack.
        return Unlockables.isUnlocked(trader.unlockable, context) && ArenaUtils.getRemainingResets(context, trader.attemptsKey) > 0 && context.getRewardAmount(trader.cooldownKey) <= TimeUtil.serverNow();
    }

    public static void giveRewards(final PlayerContext context, final Iterable<CharacterType> heroes, final ArenaPromotionType challenge) throws GameException {
        final int trainXP;
        // Each hero gets the same XP amount, derived from context.getSize(); an empty hero list
        // trains nobody.
        trainXP = ArenaStats.getHeroXp(context.getSize());
        for (final CharacterType type : heroes) {
            HeroActions.trainHeroWithXp(type, trainXP, context, "arena " + challenge);
        }
    }

    public static void claimPromotion(final PlayerContext context, final ArenaPromotionType challenge) throws GameException {
        final MerchantTrader trader = getConfig(challenge);
        final PendingAction pendingAction = context.getPendingAction(challenge);
        final ArenaTier kind = pendingAction.getCurrentKind();
        // DEFAULT means there is no promotion waiting, which is reported as already claimed.
        if (kind == ArenaTier.DEFAULT) {
            throw new GameException(trader.promotionClaimedError);
        }
        final int currentCount = pendingAction.getCurrentCount();
        // Rewards are paid only if this kind and count are not yet completed, but completeCurrent
        // runs either way and advances the pending action.
        if (!context.getPendingAction(challenge).isCompleted(kind, currentCount)) {
            final String text;
            text = trader.context.name() + " promotion";
            final ResourceType secondary = trader.rewardResource;
            final ArenaReward reward = ArenaStats.getPromotionReward(kind, currentCount, challenge);
            // Four grants with the same log labels: diamonds, gold, hero XP, and the trader's
            // reward resource for the token amount.
            ResourceHelper.earnResource(context, ResourceType.DIAMONDS, reward.getDiamonds(), false, text, kind.name(), Integer.toString(currentCount));
            ResourceHelper.earnResource(context, ResourceType.GOLD, reward.getGold(), false, text, kind.name(), Integer.toString(currentCount));
            ResourceHelper.earnResource(context, ResourceType.HERO_XP, reward.getHeroXp(), false, text, kind.name(), Integer.toString(currentCount));
            ResourceHelper.earnResource(context, secondary, reward.getTokens(), false, text, kind.name(), Integer.toString(currentCount));
        }
        pendingAction.completeCurrent();
    }

    // Moves one rank up; past the tier's last rank it continues at rank 1 of the next tier.
    public static Pair<ArenaTier, Integer> nextRank(ArenaTier tier, int index) {
        ArenaTier nextTier;
        // Examples: rank 3 of a five-rank tier gives rank 4 of that tier, and rank 5 gives rank 1
        // of the tier one ordinal lower. A lower ordinal counts as higher here.
        if (index != rankCap(tier)) {
            ++index;
            nextTier = tier;
        }
        else {
            nextTier = GameHelper.enumByOrdinal(ArenaTier.class, tier.ordinal() - 1, null);
            if (nextTier == null) {
                // There is no tier above the first ordinal, so the top rank has no successor.
                return null;
            }
            index = 1;
        }
        return new Pair(nextTier, index);
    }

    // Number of ranks within a tier.
    private static int rankCap(final ArenaTier tier) {
        int index;
        switch (tier) {
            default: {
                // Every tier except CHALLENGER has five ranks.
                index = 5;
                break;
            }
            case CHALLENGER: {
                // CHALLENGER has only one rank, so any step beyond rank 1 leaves the tier.
                index = 1;
                break;
            }
        }
        return index;
    }

    // Moves one rank down; below rank 1 it continues at the last rank of the previous tier.
    public static Pair<ArenaTier, Integer> previousRank(ArenaTier tier, int index) {
        // Rank 1 steps to the tier one ordinal higher, at that tier's last rank: 5, or 1 for
        // CHALLENGER. The last ordinal has nowhere to go and yields null.
        if (index == 1) {
            tier = GameHelper.enumByOrdinal(ArenaTier.class, tier.ordinal() + 1, null);
            if (tier == null) {
                return null;
            }
            index = rankCap(tier);
        } else {
            --index;
        }
        return new Pair(tier, index);
    }

    public static long getCooldownEndTime(ArenaTier tier, int index, ArenaPromotionType challenge) {
        long cooldown = ArenaStats.getRankDuration(tier, index, challenge);
        // A zero duration stays 0 instead of becoming now, so 0 means no end time; a duration of
        // 3600 gives server time plus 3600.
        if (cooldown != 0) {
            cooldown += TimeUtil.serverNow();
        }

        return cooldown;
    }

    /** A tier's season reward is paid in battle tokens. */
    public static ArenaTierInfo getTierInfo(ArenaTier tier) {
        return new ArenaTierInfo(tier, com.prirevik.voxelgo.network.messages.ResourceType.BATTLE_TOKENS);
    }
}
