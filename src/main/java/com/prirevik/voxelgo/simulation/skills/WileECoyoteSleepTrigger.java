/*
 * Projectile effect that runs when the base validity check passes. It puts the nested sleep buff
 * on the hit unit, with a hit count from stat Y and the owning skill's effect duration.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.SimEntity;
import com.prirevik.voxelgo.simulation.BaseProjectileEffect;

final class WileECoyoteSleepTrigger extends BaseProjectileEffect {
    private SleepSkill owner;

    WileECoyoteSleepTrigger(SleepSkill owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isValid(SimEntity sim, BaseEntity source, BaseEntity dest, Vector3 spawnOffset) {
        if(!super.isValid(sim, source, dest, spawnOffset)) {
            return false;
        } else {
            // The int cast truncates, so stat Y of 2.9 allows 2 hits.
            dest.addBuff((new WileECoyoteSkill1.WileECoyoteSleep()).setHitsRemaining(((int)SkillStats.getStatYForContext(this.owner))).setDuration(this.owner.getEffectDuration()), this.owner.owner);
            return true;
        }
    }
}
