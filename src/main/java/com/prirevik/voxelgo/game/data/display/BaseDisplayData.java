/*
 * Contract for display layers that report their asset paths and load or unload them.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.asset.VGoAssetManager;

import java.util.Collection;

public interface BaseDisplayData {

    Collection<String> getPaths();
    void load(VGoAssetManager assetManager);
    void unload(VGoAssetManager assetManager);
}
