package com.prirevik.voxelgo.game.logic;

import com.prirevik.voxelgo.game.combat.ArenaRules;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.game.combat.MerchantTrader;
import com.prirevik.voxelgo.game.combat.QuestHelper;
import com.prirevik.voxelgo.game.combat.UnlockRules;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.network.messages.ArenaPromotionType;
import com.prirevik.voxelgo.network.messages.ChestType;
import com.prirevik.voxelgo.network.messages.MerchantType;

/**
 * The dots of the menu tabs (UiHelper.hasTabNotification): the badge rules of UnlockRules, by tab.
 */
public final class NotificationHelper {
    private NotificationHelper() {
    }

    public static boolean isEnabled() {
        return UnlockRules.isFeatureDisabled();
    }

    /** No rule in the files marks the expedition tab. */
    public static boolean hasExpeditionNotice(PlayerContext user) {
        return false;
    }

    /** An arena attack may be made now. */
    public static boolean hasArenaNotice(PlayerContext user) {
        return ArenaRules.canAttack(user, ArenaPromotionType.BATTLE_ARENA);
    }

    public static boolean hasChestNotice(PlayerContext user) {
        return UnlockRules.hasCurrencyAvailable(user, ChestType.SILVER) || UnlockRules.hasCurrencyAvailable(user, ChestType.GOLD);
    }

    public static boolean hasMailNotice(PlayerContext user) {
        return UnlockRules.hasUndoneTasks(user);
    }

    /** Today's sign-in reward is not claimed yet. */
    public static boolean hasSignInNotice(PlayerContext user) {
        return !DailySignin.isAllClaimed(user);
    }

    public static boolean hasHeroNotice(PlayerContext user) {
        return UnlockRules.hasLegendaryUnitAvailable(user);
    }

    public static boolean hasQuestNotice(PlayerContext user) {
        return UnlockRules.hasClaimableQuest(user);
    }

    /** An open merchant whose stock is due for a refresh. */
    public static boolean hasMerchantNotice(PlayerContext user) {
        for (MerchantType type : MerchantType.values()) {
            if (MerchantTrader.isTraderAvailable(user, type) && MerchantTrader.isRefreshDue(type, user)) {
                return true;
            }
        }
        return false;
    }

    /** An unlocked achievement done and not yet claimed. */
    public static boolean hasAchievementNotice(PlayerContext user) {
        for (Integer questId : QuestHelper.getQuestIds(user)) {
            if (QuestHelper.isVisible(questId, user) && QuestHelper.canClaimQuest(questId, user)) {
                return true;
            }
        }
        return false;
    }

    /** The tournament window is waiting to be shown. */
    public static boolean hasTournamentNotice() {
        return com.prirevik.voxelgo.GameHolder.game.getPlayer().isSettingEnabled(PlayerFlag.SHOW_ROYAL_TOURNAMENT_WINDOW);
    }
}
