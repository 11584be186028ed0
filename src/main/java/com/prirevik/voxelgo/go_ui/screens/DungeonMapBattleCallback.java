/*
 * Routes the outcome of a request for one combat effect back to the dungeon map screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.RequestCallback;
import com.prirevik.voxelgo.network.messages.CombatEffectType;

final class DungeonMapBattleCallback implements RequestCallback {
    private DungeonMapScreen screen;
    private CombatEffectType effect;

    DungeonMapBattleCallback(DungeonMapScreen screen, CombatEffectType effect) {
        this.screen = screen;
        this.effect = effect;
    }

    @Override
    public final void onResult(boolean success, Object response) {
        // On success the effect and the response object go to applyEffectResult as they are; on
        // failure cancelEffect runs instead.
        if (success) {
            this.screen.applyEffectResult(this.effect, response);
        } else {
            this.screen.cancelEffect();
        }
    }
}
