package com.prirevik.voxelgo.game.dungeon;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;

public class PlacedEntity extends BaseEntity {

    public DungeonFeature entityType;
    public Object data;

    private Tickable controller;

    public PlacedEntity(DungeonFeature entityType) {
        this(entityType, null);
    }

    public PlacedEntity(DungeonFeature entityType, Object data) {
        this.entityType = entityType;
        this.data = data;
        float scale;
        // Dungeon wells, shrines and portals are drawn at half scale
        switch (entityType) {
            case DUNGEON_WELL:
            case DUNGEON_SHRINE:
            case DUNGEON_PORTAL_ENTRANCE:
            case DUNGEON_PORTAL_EXIT:
                scale = 0.5f; break;
            default:
                scale = 1f;
        }

        this.getScale().scl(scale);
    }

    @Override
    public final float getFraction() {
        return 0;
    }

    /**
     * Run this entity's controller if it has one.
     */
    public final void resetController() {
        if (controller != null) {
            controller.tick();
        }
    }

    /** An animated model handed over as the entity's controller is its model. */
    public final void setController(com.prirevik.voxelgo.animation.AnimationPlayer animated) {
        setModel(animated);
    }

    /** The battle handed over as the controller is the entity's owner. */
    public final void setController(Arena battle) {
        setOwner(battle);
    }

    public final void setController(Tickable controller) {
        this.controller = controller;
    }

    @Override
    public final BoundingBox getBounds(BoundingBox bounds) {
        bounds.inf();
        if (model != null) {
            bounds.set(model.getBounds());
        } else {
            Vector3 pos = getPosition();
        	bounds.ext(pos.x - 50f, pos.y, pos.z - 50f);
        	bounds.ext(pos.x + 50f, pos.y + 100f, pos.z + 50f);
        }
        return bounds;
    }

}
