/*
 * Receives the server's answer to a confirmed promotion. Only on success does it start the
 * promotion sequence on the render thread; failures are ignored.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.game.RequestCallback;

final class DecisionResultCallback implements RequestCallback {
    final PromoteDecisionListener owner;

    DecisionResultCallback(PromoteDecisionListener promoteDecisionListener) {
        this.owner = promoteDecisionListener;
    }

    @Override
    public final void onResult(boolean z, Object obj) {
        if (z) {
            Gdx.app.postRunnable(new DecisionRunnable(this));
        }
    }
}
