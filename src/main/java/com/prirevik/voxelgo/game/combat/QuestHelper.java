package com.prirevik.voxelgo.game.combat;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.ClientErrorCodeException;
import com.prirevik.voxelgo.errors.ErrorCode;
import com.prirevik.voxelgo.game.data.quests.QuestKind;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The quest rules over QuestStats: a quest is unlocked when its unlock requirement is met and can
 * be claimed when its complete requirement is also met. A claim grants the quest's rewards and
 * counts as one completion: the player keeps the completion count under the quest id
 * (getCountAt / setUpgradeLevel, as QuestCompletionCount reads it) and the time of the last
 * completion (getLongAt / setSeasonStamp, as HasCompletedQuestToday reads it).
 */
public final class QuestHelper {
    /** The quest whose completion opens the crypt results. */
    private static final int CRYPT_QUEST_ID = 23;

    private QuestHelper() {
    }

    public static boolean meetsRequirements(int questId, PlayerContext context) {
        return QuestStats.getUnlockRequirement(questId).isMet(context);
    }

    public static boolean isQuestCompleted(int questId, PlayerContext context) {
        return QuestStats.getCompleteRequirement(questId).isMet(context);
    }

    public static boolean canClaimQuest(int questId, PlayerContext context) {
        return meetsRequirements(questId, context) && isQuestCompleted(questId, context);
    }

    /** Counts one completion of the quest, if it is unlocked; returns whether it was. */
    public static boolean completeQuestIfUnlocked(PlayerContext player, int questId) {
        if (!meetsRequirements(questId, player)) {
            return false;
        }
        player.setUpgradeLevel(questId, player.getCountAt(questId) + 1);
        player.setSeasonStamp(questId, TimeUtil.serverNow());
        return true;
    }

    /** Grants the rewards of a claimable quest and counts the completion. */
    public static void claimQuestReward(int questId, PlayerContext player, GuildView guild) throws ClientErrorCodeException {
        if (!meetsRequirements(questId, player)) {
            throw new ClientErrorCodeException(ErrorCode.QUEST_LOCKED);
        }
        if (!isQuestCompleted(questId, player)) {
            throw new ClientErrorCodeException(ErrorCode.QUEST_REQUIREMENTS_NOT_SATISFIED);
        }
        GameHelper.grantRewards(player, QuestStats.getRewards(questId, player, guild), false, "quest", Integer.toString(questId));
        completeQuestIfUnlocked(player, questId);
    }

    /** Claims every achievement that can be claimed. */
    public static void claimAllAchievements(PlayerContext player) {
        for (Integer questId : QuestStats.getAllQuestIds()) {
            if (QuestStats.getQuestType(questId) == QuestKind.ACHIEVEMENT && canClaimQuest(questId, player)) {
                try {
                    claimQuestReward(questId, player, com.prirevik.voxelgo.GameHolder.game.getGuild());
                } catch (ClientErrorCodeException e) {
                    // canClaimQuest checked both requirements, so this is not reached.
                }
            }
        }
    }

    /** The daily quests that are unlocked now. */
    public static List<Integer> getAvailableQuestIds(PlayerContext player) {
        List<Integer> ids = new ArrayList<>();
        for (Integer questId : QuestStats.getDailyQuestIds()) {
            if (meetsRequirements(questId, player)) {
                ids.add(questId);
            }
        }
        return ids;
    }

    /** Every quest, for the achievement list to filter. */
    public static List<Integer> getQuestIds(PlayerContext player) {
        return QuestStats.getQuestIds();
    }

    /** An achievement shows once unlocked. */
    public static boolean isVisible(int questId, PlayerContext player) {
        return QuestStats.getQuestType(questId) == QuestKind.ACHIEVEMENT && meetsRequirements(questId, player);
    }

    /** Orders quests by their sort index. */
    public static List<Integer> sort(List<Integer> questIds, PlayerContext player) {
        List<Integer> sorted = new ArrayList<>(questIds);
        Collections.sort(sorted, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return Integer.compare(QuestStats.getSortIndex(a), QuestStats.getSortIndex(b));
            }
        });
        return sorted;
    }

    /** Claimable quests first, each group in its sort order. */
    public static List<Integer> prioritizeClaimable(List<Integer> questIds, PlayerContext player) {
        List<Integer> claimable = new ArrayList<>();
        List<Integer> rest = new ArrayList<>();
        for (Integer questId : sort(questIds, player)) {
            (canClaimQuest(questId, player) ? claimable : rest).add(questId);
        }
        claimable.addAll(rest);
        return claimable;
    }

    /** Lets the daily quests be done again: their last completion times are cleared. */
    public static void resetQuestState(PlayerContext player) {
        for (Integer questId : QuestStats.getDailyQuestIds()) {
            player.setSeasonStamp(questId, 0);
        }
    }

    public static String getViewedFlagKey(int questId) {
        return "quest_viewed_" + QuestStats.getKey(questId);
    }

    /** Whether the crypt quest is unlocked and not completed yet. */
    public static boolean hasPendingQuest23(PlayerContext player) {
        return meetsRequirements(CRYPT_QUEST_ID, player) && player.getCountAt(CRYPT_QUEST_ID) == 0;
    }

    /** Hours of the day (server time) at which the free stamina quests reset. */
    public static List<Long> getFreeStaminaTimes() {
        List<Long> hours = new ArrayList<>();
        for (Integer questId : QuestStats.getAllQuestIds()) {
            if (QuestStats.getQuestType(questId) == QuestKind.FREE_STAMINA) {
                long hour = QuestStats.getExtraLong(questId, "hour", -1L);
                if (hour >= 0 && !hours.contains(hour)) {
                    hours.add(hour);
                }
            }
        }
        Collections.sort(hours);
        return hours;
    }

    public static int getTargetProgress(int questId, PlayerContext player) {
        return QuestStats.getCompleteRequirement(questId).getMaxCount(player);
    }

    public static int getCurrentProgress(int questId, PlayerContext player) {
        return QuestStats.getCompleteRequirement(questId).getProgressCount(player);
    }

    public static String getQuestName(int questId) {
        return LocalizedStrings.getQuestName(QuestStats.getKey(questId));
    }

    public static String getQuestDescription(int questId, PlayerContext player) {
        return LocalizedStrings.getQuestDescription(QuestStats.getKey(questId), getTargetProgress(questId, player));
    }

    public static String getQuestSubtitle(int questId) {
        return LocalizedStrings.getQuestButtonText(QuestStats.getKey(questId));
    }
}
