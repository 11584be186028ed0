/*
 * Adds a face atlas to a model description, loaded next to the model, and picks the profile key
 * and texture flips from whether the unit is an enemy.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prirevik.voxelgo.asset.VGoAssetManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UnitModelDisplayData extends ModelDisplayData {

    public final String faceAtlasPath;

    public UnitModelDisplayData(String modelPath, boolean isEnemy, String faceAtlasPath) {
        super(modelPath, isEnemy ? "Evil Unit" : "Good Unit");
        this.faceAtlasPath = faceAtlasPath;
        // flipU is set for every unit and flipV only for enemies, before any load call reads
        // loadParams.
        loadParams.flipU = true;
        loadParams.flipV = isEnemy;
    }

    @Override
    public Collection<String> getPaths() {
        List<String> toReturn = new ArrayList<>(2);
        toReturn.add(modelPath);
        toReturn.add(faceAtlasPath);
        return toReturn;
    }

    @Override
    public void load(VGoAssetManager assets) {
        super.load(assets);
        assets.loadAsset(faceAtlasPath, TextureAtlas.class);
    }

    @Override
    public void unload(VGoAssetManager assets) {
        // Unloads both paths itself rather than through super.unload, so the model path is
        // unloaded once.
        assets.unload(modelPath);
        assets.unload(faceAtlasPath);
    }
}
