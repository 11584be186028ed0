/*
 * Fills the stat values through the parent, then gives each unit that the hostile-target query
 * with the OTHER filter returns its own stat-addition buff, with the owner as the buff's source.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.targeting.Filters;

public class AllyStatBoostSkill extends StatBoostSkill {

    /** Gives the boost buff to each unit found by the filter */
    @Override
    protected final void getState() {
        super.getState();

        Array<CombatUnit> others = Targeting.findHostileTargetsWith(this.owner, Filters.OTHER);
        for (CombatUnit other : others) {
            other.addBuff(freezeCasters(), this.owner);
        }
        // Returns the pooled result array once every buff has been added.
        GdxPools.freeArray(others);
    }
}
