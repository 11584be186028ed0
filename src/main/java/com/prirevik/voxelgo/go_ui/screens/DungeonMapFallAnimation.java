/*
 * Simulation task that lowers a placed entity with a growing downward offset until it reaches the
 * ground. On landing it posts a drop particle event at the entity's position, shakes the camera
 * vertically and finishes.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.PlacedEntity;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.simulation.SimTask;

final class DungeonMapFallAnimation extends SimTask<PlacedEntity> {
    private PlacedEntity unit;
    private float fallDistance;

    DungeonMapFallAnimation(DungeonMapScreen screen, PlacedEntity unit) {
        this.unit = unit;
        this.acquire();
        this.fallDistance = 0.0f;
    }

    @Override
    protected final void resetState() {
    }

    @Override
    public final void update(long l) {
        // Each call adds 25 * l / 1000 to the downward offset, and that offset is applied to the y
        // value lowered on earlier calls, so the fall speeds up: with l = 40 each call, the offset
        // goes -1, -2, -3 and y goes 10, 9, 7, 4.
        this.fallDistance -= (25.0f * l / 1000.0f);
        float f = this.unit.getPosition().y + this.fallDistance;
        // Any step that would reach or pass zero clamps y to exactly 0 rather than leaving it
        // negative, and only then fires the effects and finish(0L).
        if (f <= 0.0f) {
            this.unit.getPosition().y = 0.0f;
            EventBus.post(EventFactory.newVectorLocationEvent(this.unit.getPosition(), ParticleEffect2.Setpiece_drop, -1.0f, 5.0f));
            com.prirevik.voxelgo.GameHolder.game.getCameraShaker().shakeVertical(1.0f, UiHelper.scaleDp(3.0f), 270.0f, 0.0f);
            this.finish(0L);
        } else {
            this.unit.getPosition().y = f;
        }
    }
}
