/*
 * Plays a sprite animation on a textured quad effect by swapping which atlas region the material
 * shows. The constructor collects the regions for a range of frame numbers and picks the first
 * frame from the play mode. tick adds up elapsed time and, once a frame duration has passed, steps
 * frameIndex by that same play mode and shows the new region. The one-shot modes stop by clearing
 * enabled, which leaves the last shown region on the quad.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.display.AtlasRegionDisplayData;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;

import java.util.Random;

public final class AtlasRegionAnimation extends AtlasQuadEffect
{
    private float                      frameDuration;
    /**
     * frameIndex indexes this list, not the atlas frame numbers.
     */
    private Array<TextureAtlas.AtlasRegion> regions;
    /**
     * Time since the last frame change; any surplus past one frameDuration is carried over.
     */
    private float                      elapsed;
    private int                        frameIndex;
    private Animation.PlayMode         playMode;
    private int                        startFrame;
    private int                        endFrame;
    private boolean                    reversing;
    /**
     * Only created for LOOP_RANDOM, the one mode that reads it.
     */
    private Random                     random;

    public AtlasRegionAnimation(final BattleRenderer gameRenderContext, final BaseEntity owner, final Transformable holder, final AtlasRegionDisplayData regionData, final int startFrame, final int endFrame, final Animation.PlayMode playMode, final float frameDuration, final float lifetime) {
        super(gameRenderContext, owner, holder, regionData, lifetime);
        this.regions = new Array<TextureAtlas.AtlasRegion>();
        this.elapsed = 0.0f;
        this.frameIndex = 0;
        this.reversing = false;
        this.frameDuration = frameDuration;
        this.playMode = playMode;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        final TextureAtlas atlas = this.renderer.getOrPlaceholder(this.regionData.getAtlasPath(), TextureAtlas.class);
        // Frame numbers run from startFrame to endFrame inclusive, and any frame without a region
        // is skipped: frames 3 to 6 with 5 missing give three regions at indices 0, 1 and 2.
        for (int index = this.startFrame; index <= this.endFrame; ++index) {
            final TextureAtlas.AtlasRegion region = atlas.findRegion(this.regionData.getRegionName(), index);
            if (region != null) {
                this.regions.add(region);
            }
        }
        // At least one region is needed: with none, the start index is -1 or 0 on an empty list
        // (or nextInt(0) throws), and showFrame cannot read it.
        switch (playMode) {
            case LOOP:
            case LOOP_PINGPONG: {
                this.frameIndex = 0;
                break;
            }
            case REVERSED:
            case LOOP_REVERSED: {
                this.frameIndex = this.regions.size - 1;
                break;
            }
            case NORMAL: {
                this.frameIndex = 0;
                break;
            }
            case LOOP_RANDOM: {
                this.random = new Random();
                this.frameIndex = this.random.nextInt(this.regions.size);
                break;
            }
            default: {
                this.frameIndex = 0;
                break;
            }
        }
        this.showFrame(this.frameIndex);
    }

    @Override
    public final void tick(final float time, final float delta) {
        if (this.enabled && !this.isAnimated()) {
            super.tick(time, delta);
            this.elapsed += delta;
            // At most one frame advances per tick: with frameDuration 0.1 and delta 0.25, one
            // frame advances and 0.15 stays in elapsed.
            if (this.elapsed >= this.frameDuration) {
                this.elapsed -= this.frameDuration;
                switch (this.playMode) {
                    case LOOP: {
                        ++this.frameIndex;
                        if (this.frameIndex >= this.regions.size) {
                            this.frameIndex = 0;
                            break;
                        }
                        break;
                    }
                    // Bounces without repeating the ends: four regions play 0 1 2 3 2 1 0 1,
                    // because a step past either end moves back two. This needs at least two
                    // regions, since with one the step back gives -1.
                    case LOOP_PINGPONG: {
                        if (this.reversing) {
                            this.frameIndex--;
                            if (this.frameIndex < 0) {
                                this.frameIndex += 2;
                                this.reversing = false;
                                break;
                            }
                            break;
                        }
                        else {
                            ++this.frameIndex;
                            if (this.frameIndex >= this.regions.size) {
                                this.frameIndex -= 2;
                                this.reversing = true;
                                break;
                            }
                            break;
                        }
                    }
                    // Plays once toward 0; passing it disables the effect and restores index 0, so
                    // the first region stays shown.
                    case REVERSED: {
                        --this.frameIndex;
                        if (this.frameIndex < 0) {
                            this.enabled = false;
                            ++this.frameIndex;
                            break;
                        }
                        break;
                    }
                    case LOOP_REVERSED: {
                        --this.frameIndex;
                        if (this.frameIndex < 0) {
                            this.frameIndex = this.regions.size - 1;
                            break;
                        }
                        break;
                    }
                    // Plays once; passing the end disables the effect and steps back, so the last
                    // region stays shown. The default case does the same.
                    case NORMAL: {
                        ++this.frameIndex;
                        if (this.frameIndex >= this.regions.size) {
                            this.enabled = false;
                            --this.frameIndex;
                            break;
                        }
                        break;
                    }
                    case LOOP_RANDOM: {
                        this.frameIndex = this.random.nextInt(this.regions.size);
                        break;
                    }
                    default: {
                        ++this.frameIndex;
                        if (this.frameIndex >= this.regions.size) {
                            this.enabled = false;
                            --this.frameIndex;
                            break;
                        }
                        break;
                    }
                }
                this.showFrame(this.frameIndex);
            }
        }
    }

    /**
     * Material.set replaces any attribute of the same type, so only the current region stays on
     * the material.
     */
    private void showFrame(final int index) {
        final TextureAtlas.AtlasRegion region = this.regions.get(index);
        this.material.set(EnvTextureAttribute.createDiffuseAttribute(region));
    }
}
