/*
 * Debug-menu listener that asks the global screen manager to show a NewHeroDialog for
 * DARK_MAGICAL_GIRL, with null as its second argument.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.NewHeroDialog;
import com.prirevik.voxelgo.network.messages.CharacterType;

final class DebugCommandListener extends ChangeListener {
    DebugCommandListener(DebugMenuScreen debugScreen2) {
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        // The dialog is built anew per event and pushed as a screen rather than through a show
        // call of its own.
        GameHolder.game.getScreenManager().showScreen(new NewHeroDialog(CharacterType.DARK_MAGICAL_GIRL, null));
    }
}
