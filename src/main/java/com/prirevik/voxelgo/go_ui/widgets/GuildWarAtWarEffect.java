/*
 * Widget that plays the guild war at-war frames from the main screen particle atlas over and over.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.prirevik.voxelgo.shake.Flags;

public final class GuildWarAtWarEffect extends AnimatedDisplayWidget {

    /** Simple ctor */
    public GuildWarAtWarEffect() {
        super("ui_particles/ui_particles/main_screen.atlas", "GuildWar_AtWar_", Flags.FLAG_LOW, 0.08f);
        // LOOP restarts the animation after its last frame.
        this.animation.getAnimation().setPlayMode(PlayMode.LOOP);
    }

}
