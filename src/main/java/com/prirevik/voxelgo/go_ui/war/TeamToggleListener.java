/*
 * Reacts to the mark toggle on the tower screen: it sends a warMarkTower request for the screen's
 * war and tower key with the opposite of the team's current locked state, then sets the button
 * label from isLocked.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class TeamToggleListener extends ChangeListener
{
    private WarAttackTowerScreen screen;
    private LabeledButton button;

    TeamToggleListener(WarAttackTowerScreen screen, LabeledButton teamLock)
    {
        this.screen = screen;
        this.button = teamLock;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor)
    {
        // The requested state is the negation, so an unlocked team is sent true.
        ServerRequests.warMarkTower(screen.warState, screen.team.getKey(), !screen.team.isLocked());
        button.setLabelText(screen.team.isLocked() ? AboutLabels.markedButtonText : AboutLabels.unmarkedButtonText);
    }
}
