/*
 * Receives the user ID of the player a chat menu action targets.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

public interface ChatActionCallback {
    void onAccept(long playerId);

    void onReport(long playerId);

    void onBlock(long playerId);
}
