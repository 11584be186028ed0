package com.prirevik.voxelgo.effects;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

/**
 * The models and effects of a placed environment entity.
 */
public final class ModelDisplayPart extends ModelEffectGroup {
    public ModelDisplayPart(BattleRenderer world, BaseEntity entity) {
        super(world, entity);
    }

    /**
     * Places every model at the entity once all parts are added, so it shows in place before the
     * first tick.
     */
    public void finish() {
        for (int i = 0; i < this.parts.size; i++) {
            ModelPart part = this.parts.get(i);
            if (part.instance != null) {
                part.instance.transform.set(this.state.getPosition(), this.state.getRotation(), this.state.getScale());
            }
        }
    }
}
