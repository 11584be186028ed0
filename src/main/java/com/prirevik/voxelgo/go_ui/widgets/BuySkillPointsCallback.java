/*
 * Result callback for the skill-point purchase prompt: on success it rebuilds the listener's panel
 * for the listener's unit, and on failure it does nothing.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.ResultCallback;

final class BuySkillPointsCallback implements ResultCallback {
    private BuySkillPointsListener listener;
    
    BuySkillPointsCallback(BuySkillPointsListener listener) {
        this.listener = listener;
    }
    
    @Override
    public final void onResult(boolean success, Object payload) {
        if (success) {
            listener.panel.rebuild(this.listener.unit);
        }
    }
}
