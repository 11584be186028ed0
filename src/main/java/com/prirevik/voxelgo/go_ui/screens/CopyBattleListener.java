/*
 * Copies the current battle setup to the clipboard when clicked and reports the outcome in the
 * current screen's message popup.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class CopyBattleListener extends ChangeListener {
    private CombatSimConfigScreen screen;
    
    CopyBattleListener(CombatSimConfigScreen screen) {
        this.screen = screen;
    }

    
    @Override
    public final void changed(ChangeEvent event, Actor actor) {
            if(this.screen.copyBattleToClipboard()) {
                    com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage("Battle copied to clipboard.");
            } else {
                    // When copyBattleToClipboard returns false, the serialized battle is printed
                    // to standard output so the data can still be recovered.
                    com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage("Failed to copy battle data to clipboard. Dumping it to stdout.");
                    System.out.println(this.screen.serializeBattle());
            }

    }
}
