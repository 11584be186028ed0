/*
 * Switches the panel back to the lineup view when the first tab becomes checked, rebuilding it
 * around the existing lineupMap and then calling the change listener's onCancel.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class OwnerTabListener extends ChangeListener {

    private LineupPanel owner;

    OwnerTabListener(LineupPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        if (this.owner.firstTab.isChecked()) {
            this.owner.contentTable.clearChildren();
            this.owner.contentTable.add(this.owner.buildLineupPanel()).expand().fill();
            this.owner.changeListener.onCancel();
        }

    }
}
