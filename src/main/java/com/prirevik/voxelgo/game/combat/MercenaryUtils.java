package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.dungeon.Inventory;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.DurationKind;
import com.prirevik.voxelgo.network.messages.MercenaryHeroData;

import java.util.concurrent.TimeUnit;

public abstract class MercenaryUtils {

    /**
     * 22 hours is 79,200,000 ms.
     */
    public static final long LONG_DURATION_MS = TimeUnit.MILLISECONDS.convert(22, TimeUnit.HOURS);
    /**
     * 12 hours is 43,200,000 ms.
     */
    private static final long DEFAULT_DURATION_MS = TimeUnit.MILLISECONDS.convert(12, TimeUnit.HOURS);
    /**
     * 2 hours is 7,200,000 ms.
     */
    private static final long CRYPT_DURATION_MS = TimeUnit.MILLISECONDS.convert(2, TimeUnit.HOURS);

    public static void chargeHireGold(final PlayerContext playerContext, final int goldCount) {
        ResourceHelper.spendResource(playerContext, ResourceType.GOLD, goldCount, "hire mercenary");
    }

    /**
     * Reading has a side effect: when the last reset lies in another week-of-year or a week or more ago, the stored gold
     * is zeroed and the reset time set to now.
     */
    public static int getDailyMercenaryGold(final PlayerContext playerContext) {
        final long lastEarnReset = playerContext.getCooldownEnd(DurationKind.LAST_MERCENARY_EARN_RESET);
        final long now = TimeUtil.serverNow();
        if(TimeUtil.weekOfYear(lastEarnReset) != TimeUtil.weekOfYear(now)
                || now - lastEarnReset >= TimeUnit.MILLISECONDS.convert(7, TimeUnit.DAYS)){
            playerContext.setSettingValue(PlayerFlag.MERCENARY_GOLD, 0);
            playerContext.setCooldownEnd(DurationKind.LAST_MERCENARY_EARN_RESET, now);
        }
        return playerContext.getSettingValue(PlayerFlag.MERCENARY_GOLD);
    }


    /**
     * A null mode throws NullPointerException from the switch.
     */
    public static boolean isExpeditionOrCrypt(BattleMode mode) {
        switch (mode) {
            case EXPEDITION:
            case CRYPT:
                return true;
            default:
                return false;
        }
    }

    /**
     * Only CRYPT uses the 2-hour interval; every other mode uses 12 hours.
     */
    public static long getResetIntervalMs(BattleMode mode) {
        switch (mode) {
            case CRYPT:
                return  CRYPT_DURATION_MS;
            default:
                return DEFAULT_DURATION_MS;
        }
    }

    /**
     * A mode with no cost entry counts as 0.
     */
    public static int getCountByType(MercenaryHeroData mercenary, BattleMode type) {
        Integer count = mercenary.costs.get(type);
        return count != null ? count : 0;
    }

    /**
     * True only with positive bonus time, some inventory of capacity 20 or more, and a
     * guild id of the last mercenary post (expiresAt) of 0.
     */
    public static boolean hasUnitsAtLevel20(PlayerData playerData){
        if(playerData.getBonusTime() > 0){
            boolean has20 = false;
            for(Inventory inventory : playerData.getInventories()){
                // Any inventory that is not a UnitData makes this cast throw ClassCastException.
                if(((UnitData) inventory).getLevel() >= 20){
                    has20 = true;
                    break;
                }
            }
            return has20 && playerData.getProfileData().expiresAt == 0;
        }
        return false;
    }

    /** A mercenary may be hired now: the hire cooldown is over. */
    public static boolean canHireMercenary(com.prirevik.voxelgo.game.dungeon.PlayerData player) {
        return player.getHireCooldownMillis() <= 0;
    }
}
