/*
 * Fills the ID field with a random long from RandomPicker's shared source when its button changes;
 * the DebugScreen argument is unused.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.common.textfield.DialogTextField;
import com.prirevik.common.random.RandomPicker;

final class RandomIdListener extends ChangeListener {
    private DialogTextField idField;

    RandomIdListener(DebugScreen screen, DialogTextField idField) {
        this.idField = idField;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // Any long, negatives included, may appear; it is stored as text for ConfirmIdListener to
        // parse back into a seed.
        this.idField.setText(Long.toString(RandomPicker.getRandom().nextLong()));
    }
}
