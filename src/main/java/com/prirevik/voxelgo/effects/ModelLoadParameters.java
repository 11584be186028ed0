package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.assets.loaders.ModelLoader;

/**
 * Contains additional configuration for loading a model.
 */
public final class ModelLoadParameters extends ModelLoader.ModelParameters {
    /**
     * Both flags default to false, so callers opt in for each load.
     */
    public boolean flipV = false;
    public boolean flipU = false;
}
