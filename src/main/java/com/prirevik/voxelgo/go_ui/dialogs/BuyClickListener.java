/*
 * Handles the buy button for unlocking a merchant. When the player holds at least count diamonds,
 * it opens a PopupDialog priced at count diamonds whose accept step is ConfirmStep; otherwise it
 * opens a VipUpsellWindow. The confirm path runs through ConfirmStep to MerchantUnlockCallback,
 * which reads owner and item back from this listener, so those two fields are package-visible.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class BuyClickListener extends ChangeListener {

    /**
     * The dialog that holds the buy button; MerchantUnlockCallback closes it once the unlock
     * succeeds.
     */
    final PopupDialog owner;
    private int requiredDiamonds;
    final MerchantType item;
    private int count;
    private String fallbackText;

    BuyClickListener(PopupDialog owner, int requiredDiamonds, MerchantType item, int count, String fallbackText) {
        this.owner = owner;
        this.requiredDiamonds = requiredDiamonds;
        this.item = item;
        this.count = count;
        this.fallbackText = fallbackText;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        if (GameHolder.game.getPlayer().getDiamonds() >= this.count) {
            new PopupDialog(new ConfirmStep(this), AboutLabels.merchantUnlockTitle, this.count, ResourceType.DIAMONDS, AboutLabels.merchantUnlockPrompt.format(LocalizedStrings.getTraderName(this.item))).show();
        } else {
            new VipUpsellWindow(this.requiredDiamonds, this.fallbackText).show();
        }
        
    }
}
