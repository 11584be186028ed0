/*
 * Predicate used by Formation.placeHeroes to drop heroes already taken while it builds a castle
 * war defense lineup. The scan skips the slot being built, so that slot's own saved heroes stay
 * eligible, and it ignores slots with no saved lineup. Matching is by kind, so every hero of a
 * listed kind is excluded, not only the same instance.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.dungeon.Inventory;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.LineupMessage;

final class BattleTypeExclusionFilter
implements Predicate<Inventory> {
    private BattleType battleType;
    private PlayerContext battleState;

    BattleTypeExclusionFilter(BattleType battleType, PlayerContext battleState) {
        this.battleType = battleType;
        this.battleState = battleState;
    }

    // True when the hero is already used in another castle defense lineup
    @Override
    public final boolean evaluate(Inventory inventory) {
        for (BattleType scan : WarStats.getCastleDefenseSlots()) {
            LineupMessage scanState;
            if (scan == this.battleType || (scanState = this.battleState.getSlotState(scan)) == null || !scanState.heroes.contains(inventory.getKind())) continue;
            return true;
        }
        return false;
    }
}
