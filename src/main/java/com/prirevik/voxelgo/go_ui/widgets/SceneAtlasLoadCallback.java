package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prirevik.voxelgo.asset.VGoAssetManager;
import com.prirevik.voxelgo.game.data.display.BaseDisplayData;

import java.util.Collection;
import java.util.Collections;

/**
 * The atlas of a home scene's backdrop, as one display part: HomeSceneView reads its regions
 * right after asking for it, so load waits until the atlas is in.
 */
final class SceneAtlasLoadCallback implements BaseDisplayData {
    private final HomeSceneView view;
    private final Backdrop backdrop;

    SceneAtlasLoadCallback(HomeSceneView view, Backdrop backdrop) {
        this.view = view;
        this.backdrop = backdrop;
    }

    @Override
    public Collection<String> getPaths() {
        return Collections.singletonList(this.backdrop.atlasPath);
    }

    @Override
    public void load(VGoAssetManager assetManager) {
        if (this.backdrop.atlasPath == null || this.backdrop.atlasPath.isEmpty()) {
            return;
        }
        assetManager.loadAsset(this.backdrop.atlasPath, TextureAtlas.class);
        assetManager.finishLoadingAsset(this.backdrop.atlasPath);
    }

    @Override
    public void unload(VGoAssetManager assetManager) {
        assetManager.unload(this.backdrop.atlasPath);
    }
}
