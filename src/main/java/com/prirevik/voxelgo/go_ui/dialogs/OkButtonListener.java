/*
 * Handles taps on the tournament result OK button by asking TournamentResult.isAnimating whether
 * to close.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class OkButtonListener extends ClickTapListener
{
    private TournamentResult screen;

    OkButtonListener(final TournamentResult screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final void onTap(final InputEvent event) {
        // isAnimating returns true only while the result sequence is unfinished. After that, the
        // call stops tweens and snaps the layout instead, and nothing closes.
        if (this.screen.isAnimating()) {
            this.screen.close();
        }
    }
}
