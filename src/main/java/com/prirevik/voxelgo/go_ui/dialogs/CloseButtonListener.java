/*
 * Sends a change event from the close button to the owning window's onBackPressed, so closing
 * follows the same path as the back key.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class CloseButtonListener extends ChangeListener {
    private TitledPopupWindow outer;

    CloseButtonListener(TitledPopupWindow outer) {
        this.outer = outer;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        outer.onBackPressed();
    }
}
