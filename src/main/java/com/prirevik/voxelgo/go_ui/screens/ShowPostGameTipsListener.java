/*
 * Debug-menu listener that opens a PostGameTipsDialog with a null argument, building a new dialog
 * each time the bound widget reports a change.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.PostGameTipsDialog;

final class ShowPostGameTipsListener extends ChangeListener {
    ShowPostGameTipsListener(DebugMenuScreen debugScreen) {
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        new PostGameTipsDialog(null).show();
    }
}
