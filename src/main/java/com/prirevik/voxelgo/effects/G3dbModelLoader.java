/*
 * Adds nothing to ModelDataLoader. It passes the reader and resolver straight up, so loading works
 * the same way as in the parent.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.utils.BaseJsonReader;

/**
 * Loader for ".g3db" models.
 */
public final class G3dbModelLoader extends ModelDataLoader {
    public G3dbModelLoader(BaseJsonReader reader, FileHandleResolver resolver) {
        super(reader, resolver);
    }
}
