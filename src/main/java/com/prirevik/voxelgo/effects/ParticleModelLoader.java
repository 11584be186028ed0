package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.utils.BaseJsonReader;

/**
 * Loader for ".p3db" models, the meshes that particle effects use.
 */
public final class ParticleModelLoader extends ModelDataLoader {
    public ParticleModelLoader(BaseJsonReader reader, FileHandleResolver resolver) {
        super(reader, resolver);
    }
}
