/*
 * When its control changes, passes the stored value to the ItemSelectDialog's callback and then
 * closes that dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class ValueCallbackListener extends ChangeListener {
    private ItemSelectDialog itemSelectDialog;
    private Object value;

    ValueCallbackListener(ItemSelectDialog itemSelectDialog, Object obj) {
        this.itemSelectDialog = itemSelectDialog;
        this.value = obj;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The callback runs before close(), while the dialog is still open.
        this.itemSelectDialog.callback.accept(this.value);
        this.itemSelectDialog.close();
    }
}
