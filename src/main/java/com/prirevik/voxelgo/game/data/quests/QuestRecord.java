/*
 * Groups a quest's QuestData with its name and description, both empty by default.
 */
package com.prirevik.voxelgo.game.data.quests;

final class QuestRecord {
    QuestData data = new QuestData();
    String name = "";
    String description = "";
}
