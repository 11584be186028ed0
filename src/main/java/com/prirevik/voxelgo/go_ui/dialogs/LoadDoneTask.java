/*
 * Restarts the game session for the current player's user id with 0 as the second argument, once a
 * load is acknowledged.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class LoadDoneTask implements Runnable {
    LoadDoneTask(LoadReceiveHandler loadReceiveHandler) {
    }

    @Override
    public final void run() {
        com.prirevik.voxelgo.GameHolder.game.restartSession(com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId(), 0);
    }
}
