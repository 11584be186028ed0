/*
 * Applies the text in the import dialog to the config screen as configuration JSON.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class ImportLoadListener extends ChangeListener {
    private ImportBattleDialog dialog;
    
    ImportLoadListener(ImportBattleDialog dialog, CombatSimConfigScreen screen) {
        this.dialog = dialog;
    }

    
    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        String text = this.dialog.textArea.getText();

        // The dialog closes only if applyConfigJson returns normally. On any exception it stays
        // open with the text intact, shows the exception message and prints the stack trace.
        try {
                this.dialog.screen.applyConfigJson(text);
                this.dialog.close();
        } catch (Exception e) {
                com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(e.getMessage());
                e.printStackTrace();
        }

    }
}
