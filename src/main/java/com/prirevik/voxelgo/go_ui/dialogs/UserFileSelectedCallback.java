/*
 * Takes the file chosen in UserFileDialog and puts its name, without extension, into the shared
 * name field, so Load, Save or Delete rebuild the same users/<name>.user path.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.files.FileHandle;

final class UserFileSelectedCallback implements Callback {
    private OpenUserFileListener listener;

    UserFileSelectedCallback(OpenUserFileListener openUserFileListener) {
        this.listener = openUserFileListener;
    }

    @Override
    public final void accept(Object o) {
        FileHandle fileHandle = (FileHandle) o;
        this.listener.fileNameField.setText(fileHandle.nameWithoutExtension());
    }
}
