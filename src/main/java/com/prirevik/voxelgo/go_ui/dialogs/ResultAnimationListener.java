package com.prirevik.voxelgo.go_ui.dialogs;

import a.a.m;

final class ResultAnimationListener implements m
{
    private TournamentResult screen;
    private boolean win;

    ResultAnimationListener(final TournamentResult screen, final boolean win) {
        super();
        this.screen = screen;
        this.win = win;
    }

    @Override
    public final void a(final int localCode) {
        // Confetti plays only on victory. A defeat shows nothing here.
        if (this.win) {
            this.screen.confetti.setVisible(true);
            this.screen.confetti.showNow();
        }
    }
}
