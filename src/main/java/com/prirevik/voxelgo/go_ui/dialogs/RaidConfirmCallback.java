/*
 * Resumes a raid after the not-enough-stamina prompt: on confirmation it posts a
 * RaidConfirmRunnable to the libGDX render thread, which retries startRaids with the stored count
 * and state; a decline does nothing.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.game.RequestCallback;

final class RaidConfirmCallback implements com.prirevik.voxelgo.game.ResultCallback {
    final int count;
    final RaidState raidState;

    RaidConfirmCallback(int count, RaidState raidState) {
        this.count = count;
        this.raidState = raidState;
    }

    @Override
    public final void onResult(boolean didConfirm, Object data) {
        if (didConfirm) {
            Gdx.app.postRunnable(new RaidConfirmRunnable(this));
        }
    }
}
