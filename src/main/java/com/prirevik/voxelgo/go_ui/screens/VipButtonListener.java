/*
 * Opens the VIP screen, naming PurchasingScreen as the source, whenever the header's VIP perks
 * button fires a change event.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.UINavHelper;

final class VipButtonListener extends ChangeListener {
    
    VipButtonListener(PurchasingScreen screen) {}

    @Override
    public final void changed(ChangeEvent ev, Actor b) {
        UINavHelper.navigateTo(ScreenType.VIP, "PurchasingScreen");
    }
}
