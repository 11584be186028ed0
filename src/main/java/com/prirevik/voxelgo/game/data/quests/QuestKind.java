/*
 * The kinds of quest, such as daily quests and achievements.
 */
package com.prirevik.voxelgo.game.data.quests;

public enum QuestKind {
    DAILY_QUEST,
    MONTHLY_CARD,
    FREE_STAMINA,
    ACHIEVEMENT,
    LEGENDARY,
    TL_TIER,
}
