/*
 * Tap handler for the panel's shop button: each tap opens a MerchantScreen for the EXPEDITION
 * merchant type through the overview screen's screen manager.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.MerchantType;

final class BuyTokensListener extends ClickTapListener {
    private ExpeditionPanel panel;

    /**
     * Only the panel is kept; the context argument is not stored.
     */
    BuyTokensListener(ExpeditionPanel panel, ExpeditionOverviewScreen context) {
        this.panel = panel;
    }

    @Override
    public final void onTap(InputEvent event) {
        panel.context.screenManager.showScreen(new MerchantScreen(MerchantType.EXPEDITION));
    }
}
