/*
 * Builds the file operations popup for the combat sim config screen: a file-name field with a
 * browse button above a row of Delete, Load and Save buttons. All four button listeners get the
 * same text field, so a name picked by browsing is the one the other buttons act on. The layout is
 * a two-column table: the label and browse button on the first row, the field spanning both
 * columns on the second, and a nested button table spanning both on the third.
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

public final class FileOperationsDialog extends ResourceDialog {
    /**
     * Read by the save and load listeners and by OverwriteConfirmListener to call into the config
     * screen.
     */
    final CombatSimConfigScreen screen;
    
    public FileOperationsDialog(CombatSimConfigScreen screen) {
        super("File Operations");
        this.screen = screen;
        TextLabel fileNameLabel = WidgetFactory.contentLabel("File Name:");
        DialogTextField fileNameField = WidgetFactory.textField(skin, "");
        LabeledButton browseButton = WidgetFactory.sizedColorButton(skin, "...", 16, StandardButtonTheme.BLUE);
        browseButton.addListener(new BrowseFilesListener(this, screen, fileNameField));
        LabeledButton saveButton = WidgetFactory.sizedColorButton(skin, "Save", 16, StandardButtonTheme.BLUE);
        saveButton.addListener(new SaveBattleListener(this, screen, fileNameField));
        LabeledButton loadButton = WidgetFactory.sizedColorButton(skin, "Load", 16, StandardButtonTheme.BLUE);
        loadButton.addListener(new LoadBattleListener(this, screen, fileNameField));
        LabeledButton deleteButton = WidgetFactory.sizedColorButton(skin, "Delete", 16, StandardButtonTheme.BLUE);
        deleteButton.addListener(new DeleteBattleListener(this, screen, fileNameField));
        super.topContent.add(fileNameLabel);
        super.topContent.add(browseButton);
        super.topContent.row();
        super.topContent.add(fileNameField).minWidth(UiHelper.scaleDp(225.0F)).colspan(2);
        super.topContent.row();
        Table buttonTable = new Table();
        buttonTable.add(deleteButton).padRight(UiHelper.scaleDp(12.0F));
        buttonTable.add(loadButton).padRight(UiHelper.scaleDp(12.0F));
        buttonTable.add(saveButton);
        super.topContent.add(buttonTable).colspan(2);
    }
}
