package com.prirevik.voxelgo.game.data.quests;

/**
 * The fields of an individual quest record.
 */
enum QuestField{
    QUEST_TYPE,
    KEY,
    SORT_INDEX,
    ICON,
    BUTTON_ACTION,
    REWARDS,
    PREVIOUS_QUEST,
    UNLOCK_REQUIREMENTS,
    COMPLETE_REQUIREMENTS,
    EXTRA,
    GOOGLE_ID,
}
