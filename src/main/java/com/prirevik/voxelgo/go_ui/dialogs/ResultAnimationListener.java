/*
 * Runs as the last step of the result-label timeline in TournamentResult and shows the dialog's
 * large confetti effect, only when the tournament counts as a victory.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.BaseTween;

final class ResultAnimationListener implements TweenCallback
{
    private TournamentResult screen;
    private boolean win;

    ResultAnimationListener(final TournamentResult screen, final boolean win) {
        super();
        this.screen = screen;
        this.win = win;
    }

    @Override
    public final void onEvent(final int localCode, BaseTween<?> source) {
        // win is fixed when the dialog is built, so a defeat leaves the confetti hidden.
        if (this.win) {
            this.screen.confetti.setVisible(true);
            this.screen.confetti.showNow();
        }
    }
}
