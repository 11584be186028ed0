package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;
import com.prirevik.voxelgo.game.events.SimpleAction;

/**
 * A unit died: the screen cleans it up (and may burst coins from it).
 */
final class EntityDeathListener implements Listener {
    private AttackScreen owner;

    EntityDeathListener(AttackScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        BaseEntity entity = ((SimpleAction) event).getEntity();
        if (entity instanceof CombatUnit) {
            this.owner.cleanupUnit((CombatUnit) entity);
        }
    }
}
