/*
 * Turns a tap on an opponent row into a call on the row owner's callback, chosen by the owner's
 * defense and attack flags.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class ArenaRowTapListener extends ClickTapListener {
    private ArenaOpponentRow owner;

    ArenaRowTapListener(ArenaOpponentRow owner) {
        this.owner = owner;
    }

    @Override
    public void onTap(InputEvent event) {
        // With no callback the tap is ignored. Defense mode wins over canAttack, and with neither
        // flag set the tap does nothing.
        if (owner.callback == null) {
            return;
        }

        if (owner.defenseMode) {
            owner.callback.onClose();
        } else if (owner.canAttack) {
            owner.callback.onSelect(owner.opponentInfo);
        }

    }
}
