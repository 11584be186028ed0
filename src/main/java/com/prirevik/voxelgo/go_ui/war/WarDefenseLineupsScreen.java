/*
 * Lists the current player's defense lineup slots as one column of LineupSlot rows, taken from
 * WarHelper.getDefenderSlotsByMember for the player's user id. While the guild perk for lineups
 * per member is not maxed, an InfluenceCostPanel follows the slots. The whole content is rebuilt
 * when a lineup or assignment change message arrives.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.game.combat.WarHelper;
import com.prirevik.voxelgo.go_ui.screens.ResourceBarScreen;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.WarPrepAssignmentChanged;
import com.prirevik.voxelgo.network.messages.WarPrepLineupChanged;
import com.prirevik.voxelgo.network.messages.Tier;

import java.util.Map;

public final class WarDefenseLineupsScreen extends ResourceBarScreen {
    
    public WarDefenseLineupsScreen() {
        super("WarChooseTeamsScreen", AboutLabels.warChooseTeamsTitle);
    }
	
	@Override public final void onShowContent() {
        // Both tables are cleared first, so a rebuild from onKeyEvent replaces the old rows
        // instead of adding to them.
        this.contentTable.clearChildren();
        this.overlayTable.clearChildren();
        Table columnTable = new Table();
        columnTable.top();
        Map<BattleType, Tier> playerPrepNodes = WarHelper.getDefenderSlotsByMember(com.prirevik.voxelgo.GameHolder.game.getRoster(), com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId());
        int columnIndex = 0;
        // Row order follows the map's iteration order; columnIndex counts the rows, e.g. 0, 1, 2
        // for three slots.
        for (Map.Entry<BattleType, Tier> entry : playerPrepNodes.entrySet()) {
            LineupSlot lineupSlot = new LineupSlot(this.skin, com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId(), entry.getKey(), entry.getValue(),
													entry.getValue(), null, columnIndex, null);
            columnTable.add(lineupSlot).expandX().fillX();
            columnTable.row();
            columnIndex ++;
        }
		if (com.prirevik.voxelgo.GameHolder.isPerkMaxed(com.prirevik.voxelgo.GameHolder.game.getGuild(), GuildPerk.WAR_MAX_LINEUPS_PER_MEMBER) == false) {
			// Receives the number of slots already shown, e.g. 3 after three rows.
			InfluenceCostPanel influenceCostPann = new InfluenceCostPanel(this.skin, columnIndex);
			columnTable.add(influenceCostPann).expandX().fillX();
			columnTable.row();
		}
        // An empty cell that takes the spare height keeps the rows at the top.
        columnTable.add().expandY();
        this.contentTable.row();
        this.contentTable.add(columnTable).expand().fill();
    }
	
	@Override public final boolean onKeyEvent(Message msg) {
		if (msg instanceof WarPrepLineupChanged || msg instanceof WarPrepAssignmentChanged) {
            onShowContent();
            return true;
        }
        return super.onKeyEvent(msg);
	}
}
