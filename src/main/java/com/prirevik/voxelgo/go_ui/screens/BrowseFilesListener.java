/*
 * Lets the player pick a saved battle by name. On click it lists the plain files in the combatsim
 * folder under the user's home .prefs directory and opens a SelectionDialog over them. The chosen
 * name goes back into the file-name field through FileSelectedCallback, which reads this
 * listener's fileNameField.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.textfield.DialogTextField;
import com.prirevik.voxelgo.team.editor.SelectionDialog;

import java.io.File;

final class BrowseFilesListener extends ChangeListener {
    /**
     * Package-visible so FileSelectedCallback can write the chosen name here. FileOperationsDialog
     * gives the save, load and delete listeners this same field.
     */
    final DialogTextField fileNameField;
    
    BrowseFilesListener(FileOperationsDialog dialog, CombatSimConfigScreen screen, DialogTextField fileNameField) {
        this.fileNameField = fileNameField;
    }

    
    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        SelectionDialog dialog;
        String path = System.getProperty("user.home") + File.separator + ".prefs" + File.separator + "combatsim";
        File directory = new File(path);
        // If the folder is absent or is a plain file, the click does nothing.
        if(directory.exists() && directory.isDirectory()) {
            Array fileNames = new Array();
            File[] files = directory.listFiles();
            int count = files.length;

            for(int i = 0; i < count; ++i) {
                File file = files[i];
                // Subfolders are skipped. Only bare names are offered, so the other listeners can
                // append them to the folder path.
                if(file.isFile()) {
                    fileNames.add(file.getName());
                }
            }

            dialog = new SelectionDialog("Select File", fileNames, new FileSelectedCallback(this), 1);
            dialog.show();
        }

    }
}
