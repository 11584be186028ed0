package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class AttackButtonListener extends ClickTapListener
{
    final WarAttackTowerScreen screen;

    AttackButtonListener(WarAttackTowerScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public final void onTap(InputEvent event)
    {
        // A null war result does nothing. Any outcome of the summary panel refocuses the screen.
        if (android.support.a.a_2.a.getActiveWar() != null) {
            new WarSummaryPanel(android.support.a.a_2.a.getActiveWar(), android.support.a.a_2.a.getActiveWar().getAllyRosterView().lookupUnit(android.support.a.a_2.a.getPlayer().getUserId()), new AttackConfirmCallback(this)).open();
        }
    }
}
