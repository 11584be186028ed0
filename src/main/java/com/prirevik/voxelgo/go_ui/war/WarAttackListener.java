/*
 * Runs the attack tap from a war team row. It looks up the player in the active war's ally roster
 * and stops with an error for players absent, joined late or recently left. With enough stamina it
 * opens a summary panel, or, if the combatant lacks any non-default unit kind the player owns,
 * switches to the castle attack screen against this row's member; without enough stamina it shows
 * the stamina info panel.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.combat.WarHelper;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.battle.CombatantImpl;
import com.prirevik.voxelgo.game.battle.Roster;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.CastleWarAttackScreen;
import com.prirevik.voxelgo.network.messages.Faction;
import com.prirevik.voxelgo.network.messages.CharacterType;

import com.prirevik.voxelgo.GameHolder;

final class WarAttackListener extends ClickTapListener {
     final WarTeamRow owner;
    WarAttackListener(WarTeamRow owner) {
        this.owner = owner;
    }

    @Override
    public void onTap(InputEvent inputevent) {

        CombatantImpl me = GameHolder.game.getActiveWar().getAllyRoster().lookupUnit(GameHolder.game.getPlayer().getUserId());
        
        // A null lookup means the player is not on the ally roster, and it gets the same
        // joined-late message.
        if (me == null || me.getKind() == Faction.JOINED_LATE ) {
        	GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.joinedLate);
            return;
        }
        
        // A player who recently left the guild sees a notice and cannot attack.
        if (me.getKind() ==  Faction.RECENTLY_LEFT_GUILD) {
        	GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.recentlyLeftGuild);
            return;
        }

        // Max health serves as stamina here, and equal is enough: 10 against a cost of 10 passes,
        // 9 does not.
        if (me.getMaxHealth() >= WarHelper.getSuppressionStamina(GameHolder.game.getGuild(),
                                                               owner.warScreen.warState,
                                                               owner.warScreen.towerType)) {

            // Check whether the combatant is missing any of the player's non-default units
            boolean missingHeroes = false;
            // Stops at the first owned non-default kind the combatant does not contain; an empty
            // inventory leaves missingHeroes false and leads to the summary panel.
            for(UnitData unit : GameHolder.game.getPlayer().getInventories()) {
                if(unit.getKind() != CharacterType.DEFAULT) {
                    if( ! me.containsUnit(unit.getKind())) {
                        missingHeroes = true;
                        break;
                    }
                }
            }
            if(! missingHeroes) {
                WarSummaryPanel summaryPanel = new WarSummaryPanel(owner.warScreen.warState,
                                                                   me,
                                                                   new WarAttackCallback(this));
                summaryPanel.show();
            } else {
                Roster roster = owner.warScreen.warState.getEnemyRoster();
                String opponentName = owner.warScreen.warState.getEnemyRoster().lookupUnit(owner.warTeam.memberId).getData().user.name;
                
                GameHolder.game.getScreenManager().showScreen(new CastleWarAttackScreen(owner.warScreen.warState.getId(),
                                                      roster, 
                                                      owner.warScreen.towerType,
                                                      owner.warTeam.memberId,
                                                      owner.warTeam.lineupType,
                                                      opponentName,
                                                      owner.warTeam.stage2.lineup,
                                                      owner.warTeam.stage1.lineup, null));
            }
        } else {
            // Reached when max health is below the tower's suppression cost.
            WarStaminaInfoPanel staminaPanel = new WarStaminaInfoPanel();
            staminaPanel.show();
        }

    }
}
