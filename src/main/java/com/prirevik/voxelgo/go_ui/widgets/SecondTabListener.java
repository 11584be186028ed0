/*
 * Switches the panel's content to the all-lineups view when the second tab becomes checked. Each
 * switch builds a new mode panel from the player's current lineups.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class SecondTabListener extends ChangeListener {

    private LineupPanel owner;

    SecondTabListener(LineupPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        if (this.owner.secondTab.isChecked()) {
            this.owner.contentTable.clearChildren();
            this.owner.contentTable.add(this.owner.buildModePanel()).expand().fill();
        }

    }
}
