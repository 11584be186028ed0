package com.prirevik.voxelgo.simulation.skills.generic;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.simulation.Targeting;

/**
 * Gives the buff to each targeted unit; the owner only gets it when the data enables it.
 *
 */
public class TeamBuffBoostSkill extends BuffBoostSkill {

    /** Gives the buff to each targeted unit */
    @Override
    protected final void getState() {
        // Each unit returned gets its own buff instance from createBuff.
        Array<CombatUnit> allies = Targeting.findHostileTargets(owner);
        for (CombatUnit ally : allies) {
            // The owner is skipped while isEnabled is false, which BuffBoostData always reports.
            if (ally == owner && !buffData.isEnabled()) {
                continue;
            }
            ally.addBuff(createBuff(), owner);
        }
        GdxPools.freeArray(allies);
    }

    @Override
	protected final boolean hasTargetsReady() {
		// Never ready, so this skill never casts. Its only effect is applied in getState.
		return false;
	}

}
