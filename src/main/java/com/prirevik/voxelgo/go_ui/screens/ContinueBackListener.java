/*
 * Continue button handler: a tap sends a BACK key-up to the screen manager, the same action the
 * delayed BackRunnable performs.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.GameHolder;

final class ContinueBackListener extends ClickTapListener {

    ContinueBackListener(ExpeditionDialog dialog) {}

    @Override
    public final void onTap(InputEvent event) {
        GameHolder.game.getScreenManager().keyUp(Input.Keys.BACK);
    }
}
