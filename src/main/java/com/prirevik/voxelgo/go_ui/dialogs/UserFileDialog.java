/*
 * An item picker for file handles: each button shows the file name without extension, so
 * users/main.user appears as main.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

final class UserFileDialog extends ItemSelectDialog {
    UserFileDialog(OpenUserFileListener listener, String title, Array items, Callback callback) {
        super(title, items, callback);
    }

    /**
     * Raw typing passes items as Object, so each one is cast to FileHandle; every item must be a
     * FileHandle.
     */
    @Override
    protected final String itemLabel(Object t) {
        return ((FileHandle) t).nameWithoutExtension();
    }
}
