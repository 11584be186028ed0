/*
 * Shows a large text area where battle data can be pasted or pulled from the clipboard and then
 * applied to the config screen. ImportClipboardListener fills textArea. ImportLoadListener reads
 * it, passes it to the screen and closes the dialog on success.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.ResourceDialog;

public final class ImportBattleDialog extends ResourceDialog {
    final CombatSimConfigScreen screen;
    /**
     * Package-visible so both button listeners can reach it.
     */
    TextArea textArea;
    
    public ImportBattleDialog(CombatSimConfigScreen screen) {
        super("Import Battle");
        this.textArea = new TextArea("", WidgetFactory.textFieldStyle(skin, 14));
        this.screen = screen;
        this.textArea.setFillParent(true);
        super.topContent.add(this.textArea).expand().fill().padTop(UiHelper.scaleDp(200.0F));
        // The row below the text area holds the import button on the left and the load button on
        // the right.
        super.topContent.row().expandX();
        Button importButton = WidgetFactory.blueButton(skin, "Import Clipboard");
        importButton.addListener(new ImportClipboardListener(this, screen));
        super.topContent.add(importButton).left();
        Button loadButton = WidgetFactory.blueButton(skin, "Load");
        loadButton.addListener(new ImportLoadListener(this, screen));
        super.topContent.add(loadButton).right();
    }
}
