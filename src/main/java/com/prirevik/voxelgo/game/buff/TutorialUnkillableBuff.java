package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

/**
 * Scales damage taken by the target's health fraction and keeps the target above 1 health.
 */
public class TutorialUnkillableBuff extends BaseStatus implements IModifyTakenDamageStage2 {

    @Override
    public final float modifyDamage(BaseEntity source, BaseEntity target, float damage, AttackInfo info, GenericSkill skill) {
        // Example: 50 health with getFraction 100 halves the damage; at or above getFraction the
        // full damage applies.
        float percentFill = Math.min(1, target.getHealth() / target.getFraction());
        float finalDamage = damage * percentFill;
        
        // If the hit would leave less than 1 health, deal a quarter of the current health instead,
        // or nothing if even that would leave less than 1 health
        if (target.getHealth() - finalDamage < 1) {
            // Example: at 4 health a fatal hit deals 1; at 1.2 health the quarter would leave 0.9,
            // so it deals 0.
            finalDamage = target.getHealth() * .25f;
            if (target.getHealth() - finalDamage < 1) {
                finalDamage = 0;
            }
        }
        return finalDamage;
    }
}
