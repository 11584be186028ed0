/*
 * Passes the main-screen particle atlas, the FLAG name, Flags.FLAG_LOW and 0.03 to
 * AnimatedDisplayWidget, then switches playback to looping and applies a fixed colour.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.prirevik.voxelgo.shake.Flags;

/**
 * Looping, tinted flag animation from the main screen particle atlas.
 */
public final class FlagParticleEffect extends AnimatedDisplayWidget {

    public FlagParticleEffect() {
        super("ui_particles/ui_particles/main_screen.atlas", "FLAG", Flags.FLAG_LOW, 0.03f);
        // LOOP makes libGDX's Animation wrap back to the first frame after the last instead of
        // holding the last one.
        animation.getAnimation().setPlayMode(Animation.PlayMode.LOOP);
        setColor(new Color(0xd35785ff));
    }
}
