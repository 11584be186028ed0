/*
 * Writes the name picked in the browse dialog into the shared file-name field.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.team.editor.SelectionCallback;

final class FileSelectedCallback implements SelectionCallback {
    private BrowseFilesListener listener;
    
    FileSelectedCallback(BrowseFilesListener listener) {
        this.listener = listener;
    }
    

    @Override
    public final void onSelected(Object selected) {
        // The cast holds because BrowseFilesListener fills the selection list with file-name
        // strings.
        String fileName = (String)selected;
        this.listener.fileNameField.setText(fileName);
    }
}
