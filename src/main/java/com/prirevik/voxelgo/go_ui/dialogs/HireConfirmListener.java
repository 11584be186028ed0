/*
 * Sends the hire request when the confirmation popup fires its change event.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.MercenaryUtils;

final class HireConfirmListener extends ChangeListener {
    final HeroClickListener parent;

    HireConfirmListener(HeroClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The price is recomputed here from the server data and the screen's battle mode rather
        // than taken from the card, and the slot index and pending flag come from the picker
        // screen; HireResultHandler wraps this listener to reach the entry afterward.
        ServerRequests.hireHero(this.parent.entry.unit.getKind(), this.parent.entry.serverData.ownerID, MercenaryUtils.getCountByType(this.parent.entry.serverData, this.parent.screen.battleMode), this.parent.screen.battleMode, this.parent.screen.index, this.parent.screen.pending, new HireResultHandler(this));
    }
}
