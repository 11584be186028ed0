/*
 * Refers to a named region inside a texture atlas, plus a rotation value; only the atlas file
 * counts as a path, and it is loaded as a TextureAtlas without parameters and unloaded by the same
 * path.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prirevik.voxelgo.asset.VGoAssetManager;
import com.prirevik.voxelgo.shake.Flags;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StaticDisplayData implements BaseDisplayData {

    public final static int DEFAULT_ROTATION = Flags.FLAG_LOW;

    /**
     * regionName is neither loaded nor checked here; it only names a region inside the atlas at
     * atlasPath.
     */
    public final String atlasPath, regionName;
    public final int rotation;

    public StaticDisplayData(String atlasPath, String regionName) {
        this(atlasPath, regionName, DEFAULT_ROTATION);
    }

    public StaticDisplayData(String atlasPath, String regionName, int rotation) {
        this.atlasPath = atlasPath;
        this.regionName = regionName;
        this.rotation = rotation;
    }

    @Override
    public Collection<String> getPaths() {
        List<String> toReturn = new ArrayList<>(1);
        toReturn.add(atlasPath);
        return toReturn;
    }

    @Override
    public void load(VGoAssetManager assets) {
        assets.loadAsset(atlasPath, TextureAtlas.class);
    }

    @Override
    public void unload(VGoAssetManager assets) {
        assets.unload(atlasPath);
    }

}
