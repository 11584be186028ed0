package com.prirevik.voxelgo.game.combat;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.ClientErrorCodeException;
import com.prirevik.voxelgo.errors.ErrorCode;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.DurationKind;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.PlayerRewardClaimState;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.SigninRewardMessage;
import com.prirevik.voxelgo.network.messages.SigninRewards;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Represents the daily sign-in rewards.
 */

public abstract class DailySignin {
    /**
     * Claims close this many milliseconds before the schedule's end time outside mode D: 60 s,
     * which is 60000 ms.
     */
    private static long timeoutMillis = TimeUnit.MILLISECONDS.convert(60L, TimeUnit.SECONDS);

    /**
     * Replaced as a whole by setSigninState. Each reader calls get() once into a local, so one
     * call never mixes two schedules.
     */
    private static final AtomicReference<SigninRewards> signinState = new AtomicReference<>();

    public static void setSigninState(SigninRewards states) {
        signinState.set(states);
    }

    /**
     * Find when the next set of actions will be
     * @return Epoch millis of when we'll switch to the next set after this one.
     */
    public static long getNextResetTime() {
        SigninRewards states = signinState.get();
        // Zero means no schedule has been received yet.
        if(states == null) { return 0L; }
        return states.thisMonth.endTime;
    }

    /**
     * @return the current character reward for signing in.
     */
    public static CharacterType getCurrentRewardTier() {
        SigninRewards states = signinState.get();
        if(states == null) { return CharacterType.DEFAULT; }
        return states.thisMonth.signinHero;
    }

    /**
     * Determines if this particular character type is still in use as a reward.
     * @param hero character type to check
     * @return true if they're still granting this character reward; false otherwise.
     */
    public static boolean isRewardTierActive(CharacterType hero) {
        SigninRewards states = signinState.get();
        if(states == null) { return false; }

        long now = TimeUtil.serverNow();
        // Entries keyed at or before the current server time are skipped. Only entries keyed later
        // than now can match.
        for(Map.Entry<Long,CharacterType> ent : states.signinHeroes.entrySet()) {
            if(now >= ent.getKey()) continue;
            if(ent.getValue() == hero) return true;
        }

        return false;
    }

    public static List<RewardDrop> getRewardList(PlayerContext ctx) {
        return getActiveSchedule(ctx).rewards;
    }

    public static RewardDrop getRewardAt(PlayerContext ctx, int day) {
        List<RewardDrop> rewards = getRewardList(ctx);
        // Negative or too-large days give an empty RewardDrop instead of throwing.
        return day < rewards.size() && day >= 0 ? rewards.get(day) : new RewardDrop();
    }

    /**
     * Only days 0, 2 and 4 of each block of five earn credit; other days return -1. Each full
     * block adds 3, capped at 15. For example, day 5 gives 1+3=4, day 14 gives 3+6=9, and day 24
     * is the first to reach 15.
     */
    public static int getDaysCredit(int dayIndex) {
        int daysCredit;

        int dayMod5 = dayIndex % 5;
        int dayDiv5 = dayIndex / 5;

        switch (dayMod5) {
            case 0:
                daysCredit = 1;
                break;

            case 2:
                daysCredit = 2;
                break;

            case 4:
                daysCredit = 3;
                break;

            default:
                return -1;
        }

        int dailySigninCredits = daysCredit + (dayDiv5 * 3);
        return Math.min(dailySigninCredits, 15);
    }

    /**
     * Checks to see if this daily signin expired, resetting state if so.
     */
    public static void resetIfExpired(PlayerContext ctx) {
        // An offset of zero leaves all state untouched.
        if(ctx.getOffset() == 0) { return; }

        SigninRewardMessage schedule = getActiveSchedule(ctx);

        // If the stored time is before the start of the schedule in use, or the index runs past its rewards,
        // we revert instead to the first day slot.
        if(ctx.getTotalTime() < schedule.startTime || ctx.getOffset() > schedule.rewards.size()) {
            ctx.setIndex(0);
            ctx.clearAll();
        }
    }

    /**
     * @return The day index for this user.
     */
    public static int getCurrentDayIndex(PlayerContext ctx) {
        int idx = ctx.getOffset();
        // Until today's sign-in is counted, the index points at the previous slot, so it can be
        // -1. Indexes past the list clamp to its last slot, and an empty list gives -1.
        if(ctx.getNamedCount("daily_signin") == 0) { idx -= 1; }
        return idx >= getRewardList(ctx).size() ? getRewardList(ctx).size() - 1 : idx;
    }

    /**
     * Get the claim status of the given day.
     *
     * @param day The given day in question.
     * @return The claim state of the day.
     */
    public static PlayerRewardClaimState getClaimStatus(PlayerContext ctx, int day) {
        int idx = ctx.getOffset();
        SigninRewardMessage signin = getActiveSchedule(ctx);
        long now = TimeUtil.serverNow();
        long userTime = TimeUtil.toUserZone(ctx, now);
        PlayerRewardClaimState claimed;
        // Mode D allows claims right up to endTime. Other modes stop timeoutMillis earlier.
        if (GameHelper.isLive()) {
            if (userTime < signin.startTime || userTime >= signin.endTime) {
                return PlayerRewardClaimState.UNCLAIMABLE_TODAY;
            }
        } else if (userTime < signin.startTime || userTime >= signin.endTime - DailySignin.timeoutMillis) {
            return PlayerRewardClaimState.UNCLAIMABLE_TODAY;
        }
        // Days with no credit give -1, and the "> 0" test below then rules out a double claim for
        // them.
        int requiredPriority = getDaysCredit(day);
        // Today's slot stays unclaimable until the daily sign-in count is nonzero.
        if (day == idx) {
            if (ctx.getNamedCount("daily_signin") == 0) {
                claimed = PlayerRewardClaimState.UNCLAIMABLE_TODAY;
            } else if (ctx.getPriority() >= requiredPriority && requiredPriority > 0) {
                claimed = PlayerRewardClaimState.BOTH_CLAIMABLE;
            } else {
                claimed = PlayerRewardClaimState.NORMAL_CLAIMABLE;
            }
        } else if (day == idx - 1) {
            PlayerRewardClaimState normalClaimableStatus;
            long lastClaimMs = ctx.getTotalTime();
            lastClaimMs = TimeUtil.toServerZone(ctx, lastClaimMs);
            // The day boundary is shifted by 5 hours when comparing the last claim with now.
            long offsetMillis = TimeUnit.MILLISECONDS.convert(5L, TimeUnit.HOURS);
            boolean claimedPastTime = !TimeUtil.sameDayWithOffset(ctx, lastClaimMs, now/*now*/, offsetMillis/*offsetMillis*/);
            boolean hasVIPReward = ctx.getNamedCount("daily_signin_vip") != 0;
            // The VIP reward of yesterday can only be claimed on the same day as the last claim.
            if (ctx.getNamedCount("daily_signin") > 0 || claimedPastTime) {
                normalClaimableStatus = fetchClaimState(ctx, day);
            } else if (!hasVIPReward || requiredPriority <= 0) {
                normalClaimableStatus = fetchClaimState(ctx, day);
            } else if (ctx.getPriority() < requiredPriority) {
                normalClaimableStatus = PlayerRewardClaimState.UNCLAIMABLE_REQUIRES_VIP;
            } else {
                normalClaimableStatus = PlayerRewardClaimState.VIP_CLAIMABLE;
            }
            claimed = normalClaimableStatus;
        } else if (day < idx) {
            claimed = fetchClaimState(ctx, day);
        } else {
            // Days after the current index can never be claimed yet.
            claimed = PlayerRewardClaimState.UNCLAIMABLE_TODAY;
        }
        return claimed;
    }

    /**
     * A null slot always maps to UNCLAIMABLE_ALREADY_CLAIMED, so this never returns null.
     */
    private static PlayerRewardClaimState fetchClaimState(PlayerContext ctx, int day) {
        PlayerRewardClaimState existingState = ctx.getSlotItem(day);
        return existingState == null ? PlayerRewardClaimState.UNCLAIMABLE_ALREADY_CLAIMED : existingState;
    }

    /**
     * Checks if the given day is claimable.
     *
     * @param day The day in question to check.
     * @return True if claimable, otherwise false.
     */
    public static boolean isClaimable(PlayerContext ctx, int day) {
        return isClaimableStatus(getClaimStatus(ctx, day));
    }

    // Any state that still grants a reward counts as claimable.
    private static boolean isClaimableStatus(PlayerRewardClaimState day) {
        // There is no default case, so every state not listed here falls through to false.
        switch(day) {
            case NORMAL_CLAIMABLE:
            case VIP_CLAIMABLE:
            case BOTH_CLAIMABLE:
                return true;
        }
        return false;
    }

    /**
     * Claims the reward at the given day.
     *
     * @param day The day in question to claim.
     */
    public static PlayerRewardClaimState claimReward(PlayerContext ctx, int day) throws ClientErrorCodeException {
        // Check if claimable, then give reward accordingly.
        resetIfExpired(ctx);

        // Read before any reward is granted and stored at the end as the claim timestamp.
        final long offset = TimeUtil.timeSinceDailyReset(ctx);
        PlayerRewardClaimState claim = getClaimStatus(ctx, day);

        // Throws before any grant, so a rejected claim changes nothing after the expiry reset.
        if(!isClaimableStatus(claim)) {
            throw new ClientErrorCodeException(ErrorCode.CANT_CLAIM_REWARD);
        }

        RewardDrop day_reward = getRewardAt(ctx, day);

        // A BOTH_CLAIMABLE claim passes through this block and the next one, granting the same
        // reward twice under two log labels.
        if (claim == PlayerRewardClaimState.NORMAL_CLAIMABLE || claim == PlayerRewardClaimState.BOTH_CLAIMABLE) {
            if (day_reward.itemType == ItemType.DEFAULT) {
                // This is a resource.
                ResourceHelper.earnResource(ctx, day_reward.resourceType, day_reward.quantity, false, "signin reward");
            } else {
                // This is an item.
                ResourceHelper.grantItem(ctx, day_reward.itemType, day_reward.quantity, false, "signin reward");
            }
            // Clears the count that the day == idx and day == idx - 1 checks in getClaimStatus
            // read.
            ctx.clearNamed("daily_signin");
            ctx.reset();
        }
        if(claim == PlayerRewardClaimState.VIP_CLAIMABLE || claim == PlayerRewardClaimState.BOTH_CLAIMABLE) {
            if (day_reward.itemType == ItemType.DEFAULT) {
                // This is a resource.
                ResourceHelper.earnResource(ctx, day_reward.resourceType, day_reward.quantity, false, "signin vip reward");
            } else {
                // This is an item.
                ResourceHelper.grantItem(ctx, day_reward.itemType, day_reward.quantity, false, "signin vip reward");
            }
            ctx.clearNamed("daily_signin_vip");
            // Only the VIP grant writes a slot state. fetchClaimState later returns this value for
            // the day.
            ctx.setSlotItem(day, PlayerRewardClaimState.UNCLAIMABLE_ALREADY_VIP_CLAIMED);
        }
        // Both stamps are written for every successful claim kind.
        ctx.setTimestamp(offset);
        ctx.setCooldownEnd(DurationKind.LAST_MONTHLY_SERVER_SIGNIN, TimeUtil.serverNow());


        return claim;
    }

    /**
     * With no schedule, an empty message is returned. A time exactly at thisMonth.endTime still
     * picks thisMonth.
     */
    private static SigninRewardMessage getActiveSchedule(PlayerContext ctx) {
        SigninRewards states = signinState.get();
        if(states == null) { return new SigninRewardMessage(); }

        long userTime = TimeUtil.timeSinceDailyReset(ctx);
        if(userTime < states.thisMonth.startTime) { return states.lastMonth; }
        if(userTime > states.thisMonth.endTime) { return states.nextMonth; }

        return states.thisMonth;
    }

    /**
     * Checks to see if all the days have been claimed.
     *
     * @return True if all days have been claimed, otherwise false.
     */
    public static boolean isAllClaimed(PlayerContext ctx) {
        // Only the current day is checked; unclaimed earlier days do not affect the result.
        return !isClaimable(ctx, getCurrentDayIndex(ctx));
    }
}
