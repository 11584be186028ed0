/*
 * A tap listener that closes the tournament result it was built with, on every tap.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class TournamentResultCloseListener extends ClickTapListener
{
    private TournamentResult screen;
    
    /**
     * Keeps a reference to the result screen so that each later tap can close it.
     */
    TournamentResultCloseListener(final TournamentResult screen) {
        super();
        this.screen = screen;
    }
    
    @Override
    public final void onTap(final InputEvent event) {
        // Closes straight away, with no isAnimating check, unlike OkButtonListener.
        this.screen.close();
    }
}
