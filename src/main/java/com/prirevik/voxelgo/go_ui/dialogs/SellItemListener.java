/*
 * On tap, plays the sell sound, asks the server to sell the item and closes the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.ItemType;

final class SellItemListener extends ClickTapListener {
    private ItemBuyDialog dialog;
    private ItemType item;

    SellItemListener(ItemBuyDialog dialog, ItemType item) {
        this.dialog = dialog;
        this.item = item;
    }

    public final void onTap(InputEvent event) {
        GameHolder.game.getSoundManager().play(SoundId.ui_sell);
        // The quantity is read at tap time, so it includes every change made with the plus and
        // minus buttons.
        ServerRequests.sellItem(this.item, this.dialog.quantity);
        this.dialog.close();
    }
}
