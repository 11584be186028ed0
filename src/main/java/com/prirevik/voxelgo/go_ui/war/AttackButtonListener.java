/*
 * Handles a tap on the war summary button of the tower screen by opening a WarSummaryPanel for the
 * active war and the player's own ally-roster entry, with a callback that returns focus to the
 * screen.
 */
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
        // With no active war the tap does nothing.
        if (com.prirevik.voxelgo.GameHolder.game.getActiveWar() != null) {
            new WarSummaryPanel(com.prirevik.voxelgo.GameHolder.game.getActiveWar(), com.prirevik.voxelgo.GameHolder.game.getActiveWar().getAllyRosterView().lookupUnit(com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId()), new AttackConfirmCallback(this)).open();
        }
    }
}
