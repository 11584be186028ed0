/*
 * Base for single-entity events. The entity is both the payload and the key that EventBus.dispatch
 * matches against owner subscriptions.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

public class EntityEvent<EntityType extends BaseEntity> extends PooledEvent {
    private EntityType entity;

    /**
     * Returns the entity
     */
    public final EntityType getEntity() {
        return this.entity;
    }

    /**
     * Sets the entity
     */
    public final void setEntity(EntityType entity) {
        this.entity = entity;
    }

    @Override
    public final Object getKey() {
        return this.entity;
    }

    @Override
    public void reset() {
        // Dropping the reference lets the pooled instance stop pointing at an entity between uses.
        this.entity = null;
    }
}
