/*
 * Applies a fresh createBuff result to every unit that Targeting.findTargets returns for the
 * owner. The owner itself is skipped unless buffData is enabled, and the pooled array is freed
 * afterwards. It never reports targets ready.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.simulation.Targeting;

public class SplashSkill extends BuffBoostSkill {

    @Override
    protected final boolean hasTargetsReady() {
        return false;
    }

    @Override
    protected final void getState() {
        Array<CombatUnit> targets = Targeting.findTargets(this.owner);
        for (BaseEntity entity : targets) {
            if (entity != this.owner || this.buffData.isEnabled()) {
                entity.addBuff(createBuff(), this.owner);
            }
        }
        GdxPools.freeArray(targets);
    }
}
