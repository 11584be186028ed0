/*
 * Closes the pause confirmation when its cancel button fires a change event. It calls
 * CombatHud.collapseControls only while the confirm table is still visible, so repeated events do
 * nothing.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class CancelListener extends ChangeListener {
    private CombatHud hud;

    CancelListener(CombatHud hud) {
        super();
        this.hud = hud;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        if ( this.hud.confirmTable.isVisible() ) {
            hud.collapseControls();
        }
    }
}
