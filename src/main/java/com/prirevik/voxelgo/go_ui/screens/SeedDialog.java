/*
 * Builds the seed chooser: a text field holding the given seed beside its label, with a row of
 * Reset, Random and Set buttons below. Reset and Random only rewrite the shared text field. Set
 * parses the text, closes the dialog and hands the value to the SeedSelectionCallback, so the
 * caller decides where the seed is stored.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.DialogTextField;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.ResourceDialog;

public final class SeedDialog extends ResourceDialog {
    public SeedDialog(CombatSimConfigScreen screen, long seed, SeedSelectionCallback callback) {
        super("Choose Seed");
        TextLabel seedLabel = WidgetFactory.contentLabel("Seed:");
        // The field starts with the seed in decimal, so pressing Set without editing hands back
        // the same value.
        DialogTextField seedField = WidgetFactory.textField(skin, Long.toString(seed));
        super.topContent.add(seedLabel);
        super.topContent.add(seedField).minWidth(UiHelper.scaleDp(225.0F));
        super.topContent.row();
        LabeledButton resetButton = WidgetFactory.sizedColorButton(skin, "Reset", 16, StandardButtonTheme.BLUE);
        resetButton.addListener(new ResetSeedListener(this, screen, seedField));
        LabeledButton randomButton = WidgetFactory.sizedColorButton(skin, "Random", 16, StandardButtonTheme.BLUE);
        randomButton.addListener(new RandomSeedListener(this, screen, seedField));
        LabeledButton setButton = WidgetFactory.sizedColorButton(skin, "Set", 16, StandardButtonTheme.BLUE);
        setButton.addListener(new SetSeedListener(this, screen, callback, seedField));
        Table buttonTable = new Table();
        buttonTable.add(resetButton).padRight(UiHelper.scaleDp(12.0F));
        buttonTable.add(randomButton).padRight(UiHelper.scaleDp(12.0F));
        buttonTable.add(setButton);
        super.topContent.add(buttonTable).colspan(3);
    }
}
