/*
 * Writes the fixed seed 42 back into the seed dialog's text field. Like the Random button it only
 * edits the text, and Set must still be pressed to apply it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.common.textfield.DialogTextField;

final class ResetSeedListener extends ChangeListener {
    private DialogTextField seedField;
    
    ResetSeedListener(SeedDialog dialog, CombatSimConfigScreen screen, DialogTextField seedField) {
        this.seedField = seedField;
    }

    
    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        this.seedField.setText(Long.toString(42L));
    }
}
