/*
 * FallbackTargetSkill installs this as its timer's target filter, so the unit its projectile hits
 * loses all of its threat.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.HitListener;

/**
 * Resets the threat of every unit it hits.
 */
final class ZeroDamageCallback implements HitListener {
        @Override
        public void apply(BaseEntity source, BaseEntity target, AttackInfo attack) {
            target.setThreat(0.0F);
        }
    }
