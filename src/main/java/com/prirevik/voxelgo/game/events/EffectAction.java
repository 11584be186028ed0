/*
 * An EntityEvent on a BaseEntity that also holds a LootChest effect; reset runs EntityEvent's
 * reset first, then sets the effect to null.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.effects.LootChest;

public class EffectAction extends EntityEvent<BaseEntity> {
    private LootChest effect;
    
    @Override
    public void reset() {
        super.reset();
        this.effect = null;
    }
    
    public final void setEffect(LootChest effect) {
        this.effect = effect;
    }
    
    public final LootChest getEffect() {
        return this.effect;
    }
}
