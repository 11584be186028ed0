/*
 * Runs QuestHelper.resetQuestState on one PlayerData from a Runnable, turning a
 * ClientErrorCodeException into an on-screen command error rather than letting it leave run.
 */
package com.prirevik.voxelgo.game.dungeon;

import com.prirevik.voxelgo.ClientErrorCodeException;
import com.prirevik.voxelgo.game.CommandHandler;
import com.prirevik.voxelgo.game.combat.QuestHelper;

final class SafeInvokeTask implements Runnable {
    private PlayerData target;
    private String label;

    SafeInvokeTask(PlayerData target, String label) {
        this.target = target;
        this.label = label;
    }

    @Override
    public final void run() {
        try {
            QuestHelper.resetQuestState(this.target);
        }
        catch (ClientErrorCodeException e) {
            CommandHandler.showCommandError(e, null);
        }
    }
}
