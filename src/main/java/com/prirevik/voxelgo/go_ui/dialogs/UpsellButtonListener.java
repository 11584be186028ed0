/*
 * When the VIP upsell window's store button fires, this closes the window and navigates to the VIP
 * screen. It passes the window's tag and the level as a string, so level 3 is passed as "3".
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.UINavHelper;

final class UpsellButtonListener extends ChangeListener {

    private VipUpsellWindow window;
    private int level;

    UpsellButtonListener(VipUpsellWindow window, int level) {
        this.window = window;
        this.level = level;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        window.close();
        UINavHelper.navigateTo(ScreenType.VIP, "VIPUpsellWindow", Integer.toString(level));
    }
}
