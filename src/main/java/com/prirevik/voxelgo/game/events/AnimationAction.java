package com.prirevik.voxelgo.game.events;

import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;

public class AnimationAction extends TextAction {
    private int index;
    private int duration;
    private float interval;
    private PlayMode playMode;
    
    /**
     * Clears the text fields first, then sets index 0, duration 100, interval 0.1 and normal play
     * mode.
     */
    @Override
    public void reset() {
        super.reset();
        this.index = 0;
        this.duration = 100;
        this.interval = 0.1f;
        this.playMode = PlayMode.NORMAL;
    }
    
    public final int getDuration() {
        return this.duration;
    }
    
    public final float getInterval() {
        return this.interval;
    }
    
    public final PlayMode getPlayMode() {
        return this.playMode;
    }

    // The renderer's names (BattleRenderer.spawnAnimatedRegionEffect): the atlas and region are the
    // text action's name and description, as spawnAtlasRegionEffect reads them.

    public final String getAtlasPath() {
        return getName();
    }

    public final String getRegionName() {
        return getDescription();
    }

    /** The last frame played: the duration in frames. */
    public final int getEndFrame() {
        return this.duration;
    }
}
