/*
 * Scene objects that tick, render into a shared context, release assets and report animation and
 * visibility.
 */
package com.prirevik.voxelgo.effects;

import com.prirevik.voxelgo.asset.VGoAssetManager;

public interface SceneEntity {
    void tick(float delta, float time);

    void render(GameRenderContext context);

    void dispose(VGoAssetManager assets);

    boolean isAnimated();

    boolean isVisible();
}
