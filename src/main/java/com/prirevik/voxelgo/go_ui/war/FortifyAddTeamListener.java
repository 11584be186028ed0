/*
 * Tap handler for the empty lineup slot on the fortify screen; a tap only makes the screen rebuild
 * its lineup list through onShowContent.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class FortifyAddTeamListener extends ClickTapListener {

    private WarFortifyScreen screen;

    FortifyAddTeamListener(WarFortifyScreen s) {
        screen = s;
    }

    @Override
    public void onTap(InputEvent event) {
        screen.onShowContent();

    }

}
