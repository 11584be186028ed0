package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.graphics.g3d.loader.G3dModelLoader;
import com.badlogic.gdx.utils.BaseJsonReader;

/**
 * Loads the game's binary models (UBJSON in the g3d layout).
 */
public class ModelDataLoader extends G3dModelLoader {
    public ModelDataLoader(BaseJsonReader reader, FileHandleResolver resolver) {
        super(reader, resolver);
    }
}
