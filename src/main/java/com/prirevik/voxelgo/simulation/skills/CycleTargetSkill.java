/*
 * Each applyEffect call strikes the next unit in targetList and wraps back to the start after the
 * last one. A copy of a Cursed buff is applied through the timer's target filter. Targets are
 * neutral units inside a 60-degree facing angle, and retargeting is turned off. Dead, null or
 * untargetable entries are removed from the list when they are reached, and the channel finishes
 * once none are left.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Cursed;
import com.prirevik.voxelgo.game.buff.UntargetableBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.dungeon.AttackEffect;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation.CopyBuffEffect;
import com.prirevik.voxelgo.simulation.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.ai.UnitAiUtil;
import com.prirevik.voxelgo.simulation.skills.generic.Channel1Skill;
import com.prirevik.voxelgo.simulation.targeting.FacingAngleFilter;

/**
 * Channelled skill that hits its targets one after another, dropping targets that are dead or untargetable.
 */
public class CycleTargetSkill extends Channel1Skill {


    /**
     * Position in targetList of the last unit struck. It starts at -1, so the first call moves it
     * to 0.
     */
    private int index = -1;

    @Override
    protected void registerListeners() {
        this.targetingProfile.addFilter(Targeting.neutralFilter);
        this.targetingProfile.addFilter(FacingAngleFilter.create(60.0F).setInverted(false));
        this.targetingProfile.setRetarget(false);
    }

    @Override
    protected void getState() {
        super.getState();
        this.timer.setTargetFilter(new CopyBuffEffect(new Cursed()));
    }

    @Override
    protected void applyEffect()
    {
        // Moves to the next slot and wraps around. For example, with 3 targets and index 2, (2 +
        // 1) % 3 gives 0.
        this.index = (this.index + 1) % this.targetList.size;
        CombatUnit current = null;
        while (this.targetList.size > 0 && current == null) {
            current = this.targetList.get(this.index);
            if (current == null || current.getHealth() <= 0.0F || current.hasBuffOfType(UntargetableBuff.class)) {
                // Removing an entry shifts the later entries down, so index already points at the
                // next candidate and is not advanced. It is only wrapped to 0 when it falls off
                // the end. The loop stops when a valid unit is found or the list is empty.
                this.targetList.removeIndex(this.index);
                if (this.index >= this.targetList.size) {
                    this.index = 0;
                }
                current = null;
            }
        }

        // Still null here means every remaining target was removed, so the channel ends.
        if (current == null) {
            this.finish();
        } else {
            UnitAiUtil.faceUnit(this.owner, current);
            // When there is an attack effect, a projectile carries the timer's damage and filters.
            // When there is none (null or NONE), the damage is dealt at once.
            if (this.getTargetType() != null && this.getTargetType() != AttackEffect.NONE) {
                ProjectileSpawner.spawnAndRegister(this.owner, null, BaseProjectileEffect.DEFAULT, this.getTargetType(), current, null, this.timer);
            } else {
                CombatHelper.dealDamage(this.owner, this.timer, current);
            }
        }


    }
}
