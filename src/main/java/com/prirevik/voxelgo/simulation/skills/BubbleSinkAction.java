/*
 * Drops a unit each tick by a downward offset that keeps growing, until its y falls below a floor
 * at zero. It then deals the skill's timed damage to the unit and finishes. Starting and stopping
 * both snap the unit's y to the floor, queue a scale tween toward the stored scale, and remove the
 * skill's stasis debuff.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.SimTask;
import com.prirevik.voxelgo.simulation.TimedEffect;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;

public final class BubbleSinkAction extends SimTask<CombatUnit> {
    private CombatUnit unit;
    private float floorY;
    private float yOffset;
    private float scale;
    private WaterElementalSkill2 skill;
    
    public BubbleSinkAction(WaterElementalSkill2 skill) {
        this.skill = skill;
    }
    
    /**
     * The third argument becomes the uniform scale that applyVisuals tweens toward. The floor and
     * the offset restart at zero.
     */
    public final void start(CombatUnit target, float duration, float targetYOffset) {
        this.unit = target;
        this.floorY = 0.0F;
        this.yOffset = 0.0F;
        this.scale = targetYOffset;
    }
    
    @Override
    public final void update(long delta) {
        if (this.unit == null) {
            this.finish(delta);
        } else {
            float sinkRate = 15.0F;
            // The offset is cumulative, so the fall speeds up: with 100 ms ticks the offset is
            // -1.5 and then -3.0, moving the unit down 1.5 and then 3.0 units.
            this.yOffset -= (float) delta / 1000.0F * sinkRate;
            this.unit.getPosition().add(0.0F, this.yOffset, 0.0F);
            // Crossing y = 0 ends the sink with exactly one damage application.
            if (this.unit.getPosition().y < this.floorY) {
                CombatHelper.dealDamage(this.skill.getOwner(), this.skill.getTimer(), this.unit);
                // Zero leftover time is passed on here, unlike the null-unit path, which passes
                // the whole tick.
                this.finish(0L);
            }
            
        }
    }
    
    private void applyVisuals() {
        if (this.unit != null) {
            this.unit.getPosition().y = this.floorY;
            // This is tween type 7 on the unit's scale object, with three equal target values and
            // duration 1.0, eased in and out cubically. It is wrapped in a TimedEffect and added
            // as a parallel action.
            Tween scaleTween = Tween.to(this.unit.getScale(), 7, 1.0F).target(this.scale, this.scale, this.scale).ease(TweenEquations.easeInOutCubic);
            this.unit.addParallelAction(new TimedEffect().withCallback(scaleTween));
            this.unit.removeBuff(this.skill.stasisDebuff);
        }
    }
    
    @Override
    public final void onStart() {
        super.onStart();
        this.applyVisuals();
    }
    
    @Override
    public final void onStop() {
        super.onStop();
        this.applyVisuals();
    }
    
    @Override
    protected final void resetState() {}
}
