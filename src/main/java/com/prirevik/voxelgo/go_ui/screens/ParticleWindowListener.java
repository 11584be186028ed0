package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.dialogs.ResourceDialog;
import com.prirevik.voxelgo.go_ui.widgets.EffectContainer;
import com.prirevik.voxelgo.shake.EffectAtlas;

/**
 * Debug screen button: a window playing a particle effect inside the UI.
 */
final class ParticleWindowListener extends ChangeListener {
    ParticleWindowListener(DebugMenuScreen screen) {
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        new ParticleWindow().show();
    }

    /** The window: one particle effect in a square 60% of the screen wide. */
    static final class ParticleWindow extends ResourceDialog {
        ParticleWindow() {
            super("ParticleWindow");
            this.topContent.add(new EffectContainer(EffectAtlas.HeroBG_Cube)).size(UiHelper.percentOfWidth(60.0f));
        }
    }
}
