package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.data.display.VFXUtil;

/**
 * Shows a particle effect on its owner at the given place for as long as it stands.
 */
public class ParticleStatus extends BaseStatus {

    public final ParticleEffect2 vfx;
    public final VFXUtil.HitLocation hitLocation;
    public float scale = 1.0F;
    public final Vector3 position = new Vector3();
    public boolean visible;

    public ParticleStatus(ParticleEffect2 vfx, VFXUtil.HitLocation hitLocation) {
        this.vfx = vfx;
        this.hitLocation = hitLocation;
    }
}
