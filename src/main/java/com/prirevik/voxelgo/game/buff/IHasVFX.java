package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.data.display.VFXUtil;

/**
 * A buff that shows an effect on its owner.
 */
public interface IHasVFX extends BuffNamed {
    ParticleEffect2 getVfx();

    VFXUtil.HitLocation getHitLocation();
}
