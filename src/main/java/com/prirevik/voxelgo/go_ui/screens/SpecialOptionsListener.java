/*
 * Opens the special options dialog for the config screen whenever the Special Options button
 * fires; each click builds and shows a new dialog.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class SpecialOptionsListener extends ChangeListener {
    private CombatSimConfigScreen screen;

    SpecialOptionsListener(CombatSimConfigScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        new SpecialOptionsDialog(this.screen).show();
    }
}
