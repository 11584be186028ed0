/*
 * Opens the war join panel with the current roster and a QueueWarListener built from this
 * listener; that listener reaches the war screen through this object's warScreen field.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class WarRefreshListener extends ChangeListener {
    final WarScreen warScreen;

    WarRefreshListener(WarScreen warScreen) {
        this.warScreen = warScreen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        WarJoinPanel panel = new WarJoinPanel(new QueueWarListener(this), com.prirevik.voxelgo.GameHolder.game.getRoster());
        panel.show();
    }
}
