/*
 * On a change event, shows a guild perk panel for the perk that WarStats gives as the lineup limit
 * of the owning screen's team type, passing along the tap action supplied at construction;
 * WarTeamPanel attaches it to the owner-info influence button.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.dialogs.GuildPerkPanel;

final class OwnerInfoListener extends ChangeListener {
    private WarTeamPanel owner;
    private ClickTapListener action;

    OwnerInfoListener(WarTeamPanel panel, WarFortifyScreen screen, ClickTapListener action) {
        this.owner = panel;
        this.action = action;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        (new GuildPerkPanel(WarStats.getMaxLineups(this.owner.owner.teamType), this.action)).show();
    }
}
