/*
 * Handles the confirm action of the war join panel: it sends the queue request to the server,
 * marks the owning war screen as queued and then rebuilds that screen's content.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.ServerRequests;

final class QueueWarListener extends ChangeListener {
    private WarRefreshListener parent;

    QueueWarListener(WarRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        ServerRequests.enterWarQueue();
        this.parent.warScreen.warState = WarStatus.QUEUED;
        this.parent.warScreen.onShowContent();
    }
}
