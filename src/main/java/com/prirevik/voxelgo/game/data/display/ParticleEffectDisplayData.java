/*
 * Pairs a particle effect type with a position offset; it names no asset files, so getPaths gives
 * an empty list and load and unload do nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.asset.VGoAssetManager;
import com.prirevik.voxelgo.effects.ParticleEffect2;

import java.util.ArrayList;
import java.util.Collection;

public class ParticleEffectDisplayData implements BaseDisplayData {

    public final ParticleEffect2 particleType;
    public final Vector3 offset = new Vector3();

    public ParticleEffectDisplayData(ParticleEffect2 particleEffect, Vector3 origin) {
        particleType = particleEffect;
        // A null origin leaves the offset at zero; otherwise its components are copied, so later
        // changes to the caller's vector do not move this offset.
        if (origin != null) {
            this.offset.set(origin);
        }
    }

    public ParticleEffectDisplayData(ParticleEffect2 particleEffect) {
        this(particleEffect, null);
    }

    @Override
    public Collection<String> getPaths() {
        return new ArrayList<>(2);
    }

    @Override
    public void load(VGoAssetManager assets) {
        // no work to be done
    }

    @Override
    public void unload(VGoAssetManager assets) {
        // no work to be done
    }
}
