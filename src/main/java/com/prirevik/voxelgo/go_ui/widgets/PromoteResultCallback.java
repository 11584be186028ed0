/*
 * Receives the automatic promotion result. Only on success does it post PromoteRunnable to the
 * render thread; failures are ignored.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.game.RequestCallback;

final class PromoteResultCallback implements RequestCallback {
    final AutoPromoteClickListener owner2;
    /**
     * Holds the hero level captured before the request; PromoteRunnable passes it on as the slot
     * index.
     */
    final int owner;

    PromoteResultCallback(AutoPromoteClickListener listener, int capacity) {
        this.owner2 = listener;
        this.owner = capacity;
    }

    @Override
    public final void onResult(boolean success, Object result) {
        if (success) {
            Gdx.app.postRunnable(new PromoteRunnable(this));
        }
    }
}
