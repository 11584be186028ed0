/*
 * Tap listener behind the fifth contest button: its constructor ignores the button it is given,
 * and onTap does nothing.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class ContestNoOpListener extends ClickTapListener {

    ContestNoOpListener(ContestButtons contestButtons) {
    }

    @Override
    public final void onTap(InputEvent inputEvent) {
    }
}
