package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.prirevik.voxelgo.shake.Flags;

/**
 * Looping animation shown while a guild war is queued
 */
public final class GuildWarQueuedEffect extends AnimatedDisplayWidget {

    /** Simple ctor */
    public GuildWarQueuedEffect() {
        super("ui_particles/ui_particles/main_screen.atlas", "GuildWar_Queued_", Flags.FLAG_LOW, 0.1f);
        // Loop so the effect repeats for as long as it is shown, rather than playing once.
        this.animation.getAnimation().setPlayMode(PlayMode.LOOP);
    }

}
