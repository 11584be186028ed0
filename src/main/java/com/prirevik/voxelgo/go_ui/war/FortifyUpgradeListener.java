/*
 * Tap handler for the locked lineup slot on the fortify screen; a tap only makes the screen
 * rebuild its list through onShowContent.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class FortifyUpgradeListener extends ClickTapListener {

    private WarFortifyScreen screen;

    FortifyUpgradeListener(WarFortifyScreen s) {
        screen = s;
    }

    @Override
    public void onTap(InputEvent event) {
        screen.onShowContent();

    }
}
