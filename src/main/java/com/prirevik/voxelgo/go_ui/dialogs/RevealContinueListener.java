/*
 * Tap listener for the button that ResultRevealTask installs; a tap closes the window reached
 * through that task's owner.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class RevealContinueListener extends ClickTapListener {
    private ResultRevealTask reveal;


    RevealContinueListener(ResultRevealTask reveal) {
        this.reveal = reveal;
    }


    @Override
    public final void onTap(InputEvent event) {
        reveal.owner.window.close();
    }
}
