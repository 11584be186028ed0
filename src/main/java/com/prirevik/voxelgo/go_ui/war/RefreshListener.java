/*
 * Footer button handler that switches the screen back to guild rankings; loadRankings uses the
 * cached copy when one exists.
 */
package com.prirevik.voxelgo.go_ui.war;

final class RefreshListener extends com.badlogic.gdx.scenes.scene2d.utils.ChangeListener {

    private WarRankingsScreen screen;

    RefreshListener(WarRankingsScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent event, com.badlogic.gdx.scenes.scene2d.Actor actor) {
        this.screen.loadRankings();
    }
}
