/*
 * Debug-menu listener that shows a new FontTestScreen through the global screen manager from
 * GameHolder.game each time the bound widget reports a change.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.FontTestScreen;

final class ShowGxDialogListener extends ChangeListener {
    ShowGxDialogListener(DebugMenuScreen debugScreen) {
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        GameHolder.game.getScreenManager().showScreen(new FontTestScreen());
    }
}
