/*
 * Tap handler for the VIP screen's purchase button; it navigates to the purchasing screen, passing
 * "vip_screen" along.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.UINavHelper;

final class VipPurchaseListener extends ClickTapListener {

    VipPurchaseListener(VipScreen screen) {
    }

    @Override
    public final void onTap(InputEvent event) {
        UINavHelper.navigateTo(ScreenType.PURCHASING, "vip_screen");
    }
}
