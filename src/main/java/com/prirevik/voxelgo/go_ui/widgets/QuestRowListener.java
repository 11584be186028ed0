/*
 * Receives the quest id when a quest row's claim button is tapped.
 */
package com.prirevik.voxelgo.go_ui.widgets;

public interface QuestRowListener {
    void onClaim(int questId);
}
