/*
 * Rebuilds the choose-teams screen by calling onShowContent on any change event;
 * WarChooseTeamsScreen hands one instance to every LineupSlot it creates.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class RebuildListener extends ChangeListener {
    private WarChooseTeamsScreen screen;

    RebuildListener(WarChooseTeamsScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        this.screen.onShowContent();
    }
}
