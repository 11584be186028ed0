/*
 * Copies clipboard text into the import dialog's text area when clicked.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class ImportClipboardListener extends ChangeListener {
    
    private ImportBattleDialog dialog;
    
    ImportClipboardListener(ImportBattleDialog dialog, CombatSimConfigScreen screen) {
        this.dialog = dialog;
    }

    
    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        String clipboardText = CombatSimConfigScreen.getClipboardText();
        // An empty clipboard leaves whatever is already in the area untouched instead of blanking
        // it.
        if(!clipboardText.isEmpty()) {
                this.dialog.textArea.setText(clipboardText);
        }

    }
}
