/*
 * Predicate used by Formation.placeHeroes to drop heroes while it builds one royal tournament
 * defense lineup. A hero is dropped when its kind already appears in the saved lineup of another
 * defense round. The round being built is skipped so its own heroes stay eligible, and rounds with
 * no saved lineup are ignored.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.game.dungeon.Inventory;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.LineupMessage;

final class RoyalTDefenseExclusionFilter
implements Predicate<Inventory> {
    private BattleType battleType;
    private PlayerContext battleState;

    RoyalTDefenseExclusionFilter(BattleType battleType, PlayerContext battleState) {
        this.battleType = battleType;
        this.battleState = battleState;
    }

    @Override
    public final boolean evaluate(Inventory unit) {
        for (BattleType defenseType : RoyalTournamentRules.getDefenseRoundIds()) {
            LineupMessage defenseLineup;
            if (defenseType == this.battleType || (defenseLineup = this.battleState.getSlotState(defenseType)) == null || !defenseLineup.heroes.contains(unit.getKind())) continue;
            return true;
        }
        return false;
    }
}
