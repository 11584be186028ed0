/*
 * Opens a new DebugOptionsDialog, built with false, on each change event. The config screen passed
 * in is not stored.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.team.editor.DebugOptionsDialog;

final class OpenDialogListener extends ChangeListener {
    
    OpenDialogListener(CombatSimConfigScreen screen) {

    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
            (new DebugOptionsDialog(false)).show();
    }
}
