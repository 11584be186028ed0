/*
 * Opens the merchant screen in war-shop mode on tap, creating a new MerchantScreen for WAR_SHOP
 * each time and passing it to the game's screen manager.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.war.WarScreen.WarButtonPanel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.screens.MerchantScreen;
import com.prirevik.voxelgo.network.messages.MerchantType;

final class WarShopClickListener extends ClickTapListener {
    WarShopClickListener(WarButtonPanel panel) {
    }

    @Override
    public final void onTap(InputEvent event) {
        MerchantScreen screen = new MerchantScreen(MerchantType.WAR_SHOP);
        com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(screen);
    }
}
