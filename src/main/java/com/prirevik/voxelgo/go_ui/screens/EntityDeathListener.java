package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;
import com.prirevik.voxelgo.game.events.SimpleAction;

/**
 * A unit died: the screen cleans it up (and may burst coins from it), once. The same event comes
 * again for the unit when its view has faded out (UnitView's CastEndListener), which is no second
 * death and is passed over, so that the battle's gold counter counts each enemy once.
 */
final class EntityDeathListener implements Listener {
    private AttackScreen owner;
    private final java.util.Set<BaseEntity> cleanedUp = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    EntityDeathListener(AttackScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        BaseEntity entity = ((SimpleAction) event).getEntity();
        if (entity instanceof CombatUnit && this.cleanedUp.add(entity)) {
            this.owner.cleanupUnit((CombatUnit) entity);
        }
    }
}
