/*
 * Closes the CryptResultPopup it was given whenever ClickTapListener delivers an onTap event for
 * the actor this listener is attached to.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class CloseListener extends ClickTapListener {
    
    private CryptResultPopup popup;

    CloseListener( CryptResultPopup popup ) {
        super();
        this.popup = popup;
    }

    @Override
    public final void onTap(InputEvent event) {
        popup.close();
    }

}
