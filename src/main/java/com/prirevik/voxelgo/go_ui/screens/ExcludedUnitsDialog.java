/*
 * Builds a scrolling dialog listing the excluded units: an add button and a divider on top, then
 * one row per unit with a remove button. The shared static excluded list is the single source; the
 * add and remove listeners change that list and this dialog's scrollContent together, so rows and
 * list stay in step while the dialog is open.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.ResourceDialog;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.team.editor.TeamEditor;

import java.util.Iterator;

final class ExcludedUnitsDialog extends ResourceDialog {

    // Lets the selection callback add a row to this dialog.
    static void appendUnitRow(ExcludedUnitsDialog dialog, CharacterType unit) {
        dialog.addUnitRow(unit);
    }

    public ExcludedUnitsDialog() {
        super("Excluded Units");
        // Sorting reorders the shared list itself by name, so rows built below come out in name
        // order; units added later are appended at the end.
        RandomCombatSimulatorScreen.excludedUnits.sort(TeamEditor.nameComparator);
        LabeledButton addButton = WidgetFactory.sizedColorButton(this.skin, "+", 16, StandardButtonTheme.GREEN);
        addButton.addListener(new AddExcludedUnitListener(this));
        this.scrollContent.add(addButton);
        this.scrollContent.row();
        Image divider = new Image(this.skin.getDrawable("common/common/divider_horiz"));
        this.scrollContent.add(divider).expandX().fillX().padTop(UiHelper.scaleDp(10.0F)).padBottom(UiHelper.scaleDp(10.0F));
        this.scrollContent.row();
        // An empty list leaves only the add button and divider.
        Iterator iterator = RandomCombatSimulatorScreen.excludedUnits.iterator();

        while(iterator.hasNext()) {
            CharacterType unit = (CharacterType)iterator.next();
            this.addUnitRow(unit);
        }

        this.scrollContent.padTop(UiHelper.scaleDp(20.0F)).padBottom(UiHelper.scaleDp(20.0F));
    }

    /**
     * Each row holds a name button and a close button whose listener keeps this row so it can
     * remove exactly it.
     */
    private void addUnitRow(CharacterType unit) {
        Table row = new Table();
        LabeledButton nameButton = WidgetFactory.sizedColorButton(this.skin, LocalizedStrings.getUnitName(unit), 16, StandardButtonTheme.BLUE);
        Button removeButton = new Button(this.skin.getDrawable("base/retheme/button_square_closed_off"), this.skin.getDrawable("base/retheme/button_square_closed_on"));
        removeButton.addListener(new ExcludedUnitRemoveListener(this, unit, row));
        row.add(nameButton);
        row.add(removeButton).size(UiHelper.scaleDp(36.0F)).padLeft(UiHelper.scaleDp(6.0F));
        this.scrollContent.add(row);
        this.scrollContent.row();
    }
}
