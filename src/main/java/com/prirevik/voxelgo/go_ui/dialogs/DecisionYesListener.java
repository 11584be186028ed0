/*
 * Confirm-button handler for OneButtonDialog that reports CONFIRMED to the dialog's callback, if
 * one is set, and then always closes the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class DecisionYesListener extends ChangeListener {

    private OneButtonDialog owner;

    DecisionYesListener(OneButtonDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        if (this.owner.listener != null) {
            // Set before close() so that the dialog's own close does not also report DISMISSED.
            this.owner.decided = true;
            this.owner.listener.onDecision(Decision.CONFIRMED);
        }
        this.owner.close();
    }
}
