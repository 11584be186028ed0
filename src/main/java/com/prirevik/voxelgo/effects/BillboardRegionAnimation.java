/*
 * Plays numbered atlas regions as a camera-facing billboard. The constructor gathers the regions
 * into a libGDX Animation and shows the first frame. Each tick adds local time to a clock and
 * swaps the material's diffuse texture when the key frame changes.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.display.AtlasRegionDisplayData;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;

/**
 * An atlas region animation that always faces the camera: regions startFrame through endFrame
 * are played as frames in the given play mode.
 */
public final class BillboardRegionAnimation extends LookAtRenderable {
    private final Animation<TextureAtlas.AtlasRegion> animation;
    /**
     * Seconds played so far, used to look up key frames. With frameDuration 0.1 in NORMAL mode,
     * 0.25 picks the third region.
     */
    private float elapsed;
    private TextureAtlas.AtlasRegion shown;

    public BillboardRegionAnimation(BattleRenderer renderer, BaseEntity owner, Transformable holder, AtlasRegionDisplayData regionData,
                                    int startFrame, int endFrame, Animation.PlayMode playMode, float frameDuration, float lifetime) {
        super(renderer, owner, holder, regionData, lifetime);
        TextureAtlas atlas = this.renderer.getOrPlaceholder(regionData.getAtlasPath(), TextureAtlas.class);
        Array<TextureAtlas.AtlasRegion> regions = new Array<>(TextureAtlas.AtlasRegion.class);
        for (int index = startFrame; index <= endFrame; ++index) {
            TextureAtlas.AtlasRegion region = atlas.findRegion(regionData.getRegionName(), index);
            // Numbers missing from the atlas are skipped, so the strip closes up instead of
            // leaving gaps.
            if (region != null) {
                regions.add(region);
            }
        }
        this.animation = new Animation<>(frameDuration, regions, playMode);
        showFrame();
    }

    @Override
    public void tick(float globalTime, float localTime) {
        super.tick(globalTime, localTime);
        // The clock only runs while enabled and not animated.
        if (this.enabled && !isAnimated()) {
            this.elapsed += localTime;
            showFrame();
        }
    }

    private void showFrame() {
        TextureAtlas.AtlasRegion region = this.animation.getKeyFrame(this.elapsed);
        // Compared by reference, so the material is only reset when the frame actually changes.
        if (region != shown) {
            shown = region;
            this.material.set(EnvTextureAttribute.createDiffuseAttribute(region));
        }
    }
}
