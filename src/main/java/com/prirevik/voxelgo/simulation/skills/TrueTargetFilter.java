/*
 * Projectile effect whose isValid override returns true for any simulation entity, creator, source
 * and point, so this check accepts every hit.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.SimEntity;
import com.prirevik.voxelgo.simulation.BaseProjectileEffect;

final class TrueTargetFilter extends BaseProjectileEffect {
    
    TrueTargetFilter(VikingShieldmaidenSkill1 vikingShieldmaidenSkill1) {}
    
    @Override
    public final boolean isValid(SimEntity sim, BaseEntity creator, BaseEntity source, Vector3 pt) {
        return true;
    }
}
