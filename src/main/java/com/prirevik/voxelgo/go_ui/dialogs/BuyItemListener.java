/*
 * Handles a tap on a purchase option in a popup: if the player holds at least the required number
 * of torches, it passes its stored amount to the item listener and closes the popup; otherwise it
 * shows a sticky not-enough-torches error and leaves the popup open.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dungeonlog.DungeonGameListener;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class BuyItemListener extends ClickTapListener {
    private PopupDialog panel;
    private int requiredAmount;
    private DungeonGameListener item;
    private int amount;

    BuyItemListener(PopupDialog panel, int requiredAmount, DungeonGameListener item, int amount) {
        this.panel = panel;
        this.requiredAmount = requiredAmount;
        this.item = item;
        this.amount = amount;
    }

    @Override
    public final void onTap(InputEvent event) {
        // The check is inclusive, so holding exactly the required torches, for example 5 of 5,
        // succeeds.
        if (this.requiredAmount <= GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.TORCHES)) {
            this.item.onIndexChanged(this.amount);
            this.panel.close();
        } else {
            GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessageSticky(AboutLabels.NOT_ENOUGH_TORCHES, false);
        }
    }
}
