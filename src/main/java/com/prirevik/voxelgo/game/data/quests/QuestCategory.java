/*
 * Quest categories; SPEC passes the code 0 to the constructor.
 */
package com.prirevik.voxelgo.game.data.quests;

public enum QuestCategory {

    SPEC(0);

    QuestCategory(int value) {}
}
