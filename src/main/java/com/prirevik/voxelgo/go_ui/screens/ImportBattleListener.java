/*
 * Opens an import dialog for the config screen whenever the Import Battle button fires; each click
 * builds and shows a new dialog bound to that screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class ImportBattleListener extends ChangeListener {
    private CombatSimConfigScreen screen;

    ImportBattleListener(CombatSimConfigScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        new ImportBattleDialog(this.screen).show();
    }
}
