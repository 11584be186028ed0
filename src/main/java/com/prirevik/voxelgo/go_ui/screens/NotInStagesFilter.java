/*
 * Hero matcher that rejects any hero whose kind already appears in either stage lineup of the
 * player's defender slots in the current roster. The argument is cast to UnitData, so any other
 * object throws ClassCastException. Each defender hero summary is converted with
 * GameHelper.coreToState before the kinds are compared with equals. The result is true only when
 * no slot hero matches.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.common.StatMatcher;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.combat.WarHelper;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.battle.Soldier;
import com.prirevik.voxelgo.network.messages.ExtendedHeroSummary;

final class NotInStagesFilter implements StatMatcher {

    @Override
    public final boolean matches(Object object) {

        UnitData unit = (UnitData)object;
        for(Soldier soldier : WarHelper.getDefenderSlotsWithUnits(com.prirevik.voxelgo.GameHolder.game.getRoster(), com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId(), false).values()) {
            // The slot's lineup is its two stages' heroes.
            for(com.prirevik.voxelgo.network.messages.LineupSummary stage : new com.prirevik.voxelgo.network.messages.LineupSummary[] {soldier.getRecord().stage1, soldier.getRecord().stage2})
            for(ExtendedHeroSummary hero : stage.lineup) {
                // The first match returns false at once, so a kind found in stage2 of any single
                // slot is enough to exclude the hero.
                if(unit.getKind().equals(GameHelper.coreToState(hero.summary).getKind())) {
                    return false;
                }
            }
        }

        return true;
    }
}
