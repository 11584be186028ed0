/*
 * Opens a fresh FileOperationsDialog for the config screen on each click, so the file-name field
 * starts empty every time.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class OpenFileOperationsListener extends ChangeListener {
    
    private CombatSimConfigScreen screen;
    
    OpenFileOperationsListener(CombatSimConfigScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
            (new FileOperationsDialog(this.screen)).show();
    }
}
