/*
 * Writes a random seed into the seed dialog's text field. Nothing is applied until the Set button
 * parses the text.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.common.textfield.DialogTextField;
import com.prirevik.common.random.RandomPicker;

import java.util.Random;

/**
 * Fills the field with a random seed drawn from the shared RandomPicker generator.
 */
final class RandomSeedListener extends ChangeListener {
    private DialogTextField seedField;
    
    RandomSeedListener(SeedDialog dialog, CombatSimConfigScreen screen, DialogTextField seedField) {
        this.seedField = seedField;
    }

    
    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        Random random = RandomPicker.getRandom();
        // nextLong spans the full long range, so the text may be negative and up to 20 characters
        // long, as in -1234567890123456789.
        this.seedField.setText(Long.toString(random.nextLong()));
    }
}
