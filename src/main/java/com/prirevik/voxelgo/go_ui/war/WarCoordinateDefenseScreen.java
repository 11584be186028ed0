/*
 * Lists the guild's war defenses as DefenseTeamRow entries. buildContent calls onShowContent,
 * which clears the content and adds the local player's row first, then one row for each other
 * active member of the roster's source. With no roster the list stays empty.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.battle.Roster;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.ResourceBarScreen;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.errors.Language;
import com.prirevik.voxelgo.network.messages.NavigationTarget;
import com.prirevik.voxelgo.network.messages.GuildMember;
import com.prirevik.voxelgo.network.messages.Faction;

import java.util.Map;

public class WarCoordinateDefenseScreen extends ResourceBarScreen {
    public WarCoordinateDefenseScreen() {
        super("WarCoordinateDefenseScreen", AboutLabels.coordinateDefenseTitle);
    }

    @Override
    protected final int getSubtitleSize() {
        // German uses a 20-point subtitle; every other language uses 24.
        return LocalizedStrings.getCurrentLanguage() == Language.GERMAN ? 20 : 24;
    }

    @Override
    public final void buildContent() {
        super.buildContent();
        onShowContent();
    }

    @Override
    public final void onShowContent() {
        this.contentTable.clearChildren();
        this.overlayTable.clearChildren();
        Table rowsTable = new Table();
        rowsTable.top();
        Roster roster = GameHolder.game.getRoster();
        if (roster != null) {
            DefenseTeamRow ownRow = new DefenseTeamRow(this, this.skin, true, 0);
            // The player's own data comes from the roster unit looked up by user ID, and the row
            // gets index 0.
            ownRow.setDefense(roster.lookupUnit(GameHolder.game.getPlayer().getUserId()).getData());
            rowsTable.add(ownRow).expandX().fillX();
            rowsTable.row();
            int defIndex = 1;
            for (Map.Entry<Long, GuildMember> entry : roster.getSource().members.entrySet()) {
                // Skips the player and members whose status is not ACTIVE; members self, B active
                // and C inactive give rows self at 0 and B at 1.
                if (entry.getKey().longValue() != GameHolder.game.getPlayer().getUserId() && entry.getValue().data.status == Faction.ACTIVE) {
                    DefenseTeamRow memberRow = new DefenseTeamRow(this, this.skin, false, defIndex);
                    memberRow.setDefense(entry.getValue());
                    rowsTable.add(memberRow).expandX().fillX();
                    rowsTable.row();
                    defIndex++;
                }
            }
        }
        this.contentTable.row();
        // Added even when the roster is null, so the content table always holds the list cell.
        this.contentTable.add(rowsTable).expand().fill();
    }

    @Override
    protected final NavigationTarget getInfoDefinition() {
        return NavigationTarget.COORDINATE_DEFENSE;
    }
}
