/*
 * Channels the skill1 start, loop and end animations and applies the timer's payout on each
 * trigger. With no animation, the effect is spread over the whole target list; with one, it lands
 * on the primary target only. In either case, a target type other than null or NONE sends
 * projectiles instead of dealing damage directly.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.dungeon.AttackEffect;
import com.prirevik.voxelgo.simulation.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation.ProjectileSpawner;

/** Common code for any skill that channels skill1 */
public class Channel1Skill extends ChannelingSkill {

    // ---------------------------- //
    // ---------- Events ---------- //
    // ---------------------------- //

    @Override
    protected final void onBegin() {
        // Picks fresh targets each time a channel begins.
        retarget(false);
    }

    @Override
    protected void applyEffect() {
        if (getAnimation() == null) {
            // A non-NONE target type spawns one projectile per target, each paid from the same
            // timer, so three targets give three projectiles.
            if (getTargetType() != null && getTargetType() != AttackEffect.NONE) {
                // Has projectile
                for (int i = 0; i < this.targetList.size; i++) {
                    ProjectileSpawner.spawnAndRegister(this.owner, null, BaseProjectileEffect.DEFAULT, getTargetType(),
                            this.targetList.get(i), null, this.timer);
                }
            } else {
                // No projectile
                CombatHelper.dealDamageToAll(this.owner, this.timer, this.targetList);
            }
        } else {
            if (getTargetType() == null || getTargetType() == AttackEffect.NONE) {
                // No projectile
                CombatHelper.dealDamage(this.owner, this.timer, this.primaryTarget);
            } else {
                // Projectile
                ProjectileSpawner.spawnAndRegister(this.owner, null, BaseProjectileEffect.DEFAULT, getTargetType(),
                        this.primaryTarget, null, this.timer);
            }
        }
    }

    // ---------------------------- //
    // ---------- Actions --------- //
    // ---------------------------- //

    /**
     * The animation whose hit lands on the primary target alone; without one the effect reaches
     * the whole target list.
     */
    protected String getAnimation() {
        // Null by default, which selects the whole-list branch of applyEffect.
        return null;
    }

    @Override
    protected final String getStartAnim() {
        return "skill1start";
    }

    @Override
    protected final String getLoopAnim() {
        return "skill1loop";
    }

    @Override
    protected final String getEndAnim() {
        return "skill1end";
    }
}
