/*
 * Debug-menu change listener that opens a ChosenOneDialog for the CHOSEN_ONE character type with
 * the fixed argument 10 each time the bound widget fires a change event.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.ChosenOneDialog;
import com.prirevik.voxelgo.network.messages.CharacterType;

final class AddChosenOneListener extends ChangeListener {
    AddChosenOneListener(DebugMenuScreen debugScreen2) {
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        GameHolder.game.getPlayer().getInventories().iterator().next();
        CharacterType type = CharacterType.CHOSEN_ONE;
        // A new dialog is built on every change event; the listener keeps nothing between clicks.
        new ChosenOneDialog(type, 10).show();
    }
}
