package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.GameHolder;

/**
 * Listener that checks if you have enough diamonds and if you do, closes the dialog and notifies the parent's listener.
 * Otherwise, it prompts to get more diamonds.
 */
final class SkipCooldownListener extends ClickTapListener {

    private ArenaDialog parent;
    private int diamondCost;

    SkipCooldownListener(ArenaDialog dot, int diamondCost) {
        this.parent = dot;
        this.diamondCost = diamondCost;
    }

    @Override
    public void onTap(InputEvent event) {
        // The check is strictly less than, so holding exactly diamondCost is enough. No diamonds
        // are spent here.
        if (GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.DIAMONDS) < this.diamondCost) {
            UINavHelper.showGetResourcePrompt(ResourceType.DIAMONDS);
        } else {
            // The dialog closes with result 0 before the listener, which may be null, is told
            // true.
            parent.closeWithResult(0, false);
            if (this.parent.listener != null) {
                this.parent.listener.onResult(true);
            }
        }
    }
}
