/*
 * Tap handler for a bonus row's select button. It sends the chosen bonus for one war node to the
 * server, then closes the war history panel that owns the row.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.WarBonusType;
import com.prirevik.voxelgo.network.messages.Tier;

final class JoinClickListener extends ClickTapListener {

    private Tier    team;
    private WarBonusType stat;
    private WarRowItem     row;

    JoinClickListener(WarRowItem wri, WarHistoryPanel war, Tier t, WarBonusType d) {
        this.row = wri;
        this.team = t;
        this.stat = d;
    }

    @Override
    public final void onTap(InputEvent ev) {
        ServerRequests.setWarNodeBonus(team, stat);
        row.panel.close();
    }
}
