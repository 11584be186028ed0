/*
 * Handles a tap on the revive-all button of TeamConfirmDialog. It reads the dialog's
 * countAvailableHeroes and dungeonInfo, and it closes the dialog in both branches.
 */
package com.prirevik.voxelgo.go_ui.dungeonlog;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class ConfirmButtonListener extends ClickTapListener
{
    private TeamConfirmDialog owner;
    
    ConfirmButtonListener(TeamConfirmDialog owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void onTap(InputEvent event)
    {
        // A count of zero means no unit has a zero item total for the player, so no request is
        // sent and the current screen shows a sticky message instead.
        if (owner.countAvailableHeroes() == 0)
        {
            GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessageSticky(AboutLabels.noHeroesToReviveMessage, false);
            owner.close();
        }
        else
        {
            // Without a dungeon board no request is sent, but the dialog still closes.
            if (owner.dungeonInfo != null) {
                ServerRequests.dungeonReviveAll(owner.dungeonInfo);
            }
            owner.close();
        }
    }
}
