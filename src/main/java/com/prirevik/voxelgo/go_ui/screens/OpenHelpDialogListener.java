/*
 * Shows a new DebugOptionsDialog on each change event; the screen passed to the constructor is not
 * stored, and nothing else on the screen changes.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.team.editor.DebugOptionsDialog;

final class OpenHelpDialogListener extends ChangeListener {

    OpenHelpDialogListener(RandomCombatSimulatorScreen screen) {
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        new DebugOptionsDialog().show();
    }
}
