/*
 * Describes one model asset by path: it loads the file as a Model through VGoAssetManager with its
 * own load parameters and unloads it by the same path, while profileKey is only stored for
 * callers.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.graphics.g3d.Model;
import com.prirevik.voxelgo.asset.VGoAssetManager;
import com.prirevik.voxelgo.effects.ModelLoadParameters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ModelDisplayData implements BaseDisplayData {

    public final String modelPath;
    /**
     * Final but mutable, so subclasses can change these flags in their constructor before load
     * hands them to the asset manager.
     */
    public final ModelLoadParameters loadParams = new ModelLoadParameters();
    public final String profileKey;

    public ModelDisplayData(String modelPath, String profileKey) {
        this.modelPath = modelPath;
        this.profileKey = profileKey;
    }

    @Override
    public Collection<String> getPaths() {
        List<String> toReturn = new ArrayList<>(1);
        toReturn.add(modelPath);
        return toReturn;
    }

    @Override
    public void load(VGoAssetManager assets) {
        assets.loadAsset(modelPath, Model.class, loadParams);
    }

    @Override
    public void unload(VGoAssetManager assets) {
        assets.unload(modelPath);
    }

}
