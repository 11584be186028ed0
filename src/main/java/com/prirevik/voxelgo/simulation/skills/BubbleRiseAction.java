/*
 * Raises a unit at constant speed over the skill's cast delay and then finishes. Starting and
 * stopping the task both remove the skill's two bubble buffs from the unit and post an
 * exploding-bubble particle at its hit location.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.simulation.SimTask;

public final class BubbleRiseAction extends SimTask<CombatUnit> {
    private CombatUnit unit;
    private long duration;
    private int elapsed;
    private float riseSpeed;
    private WaterElementalSkill2 skill;
    
    public BubbleRiseAction(WaterElementalSkill2 skill) {
        this.skill = skill;
    }
    
    /**
     * This must be called before the task runs. The speed is 300 distance units spread over the
     * cast delay, so a 600 ms delay gives 0.5 per ms and a total lift of 300.
     */
    public final void start(CombatUnit target) {
        duration = this.skill.getCastDelay();
        elapsed = 0;
        this.unit = target;
        float dist = 300.0F;
        riseSpeed = dist / (float) duration;
    }
    
    @Override
    public final void update(long delta) {
        // With no unit to move, the task ends at once and passes the whole tick on.
        if (this.unit == null) {
            this.finish(delta);
        } else {
            // Elapsed time is kept as an int, so the long sum is truncated back each tick.
            this.elapsed = (int) ((long) this.elapsed + delta);
            if ((long) this.elapsed >= this.duration) {
                // The overshoot is handed to finish as leftover time: with a 600 ms duration and
                // 650 ms elapsed, finish receives 50. The unit is not moved on this final tick.
                delta = (long) this.elapsed - this.duration;
                this.finish(delta);
            } else {
                // The lift per tick is speed times tick length, e.g. 0.5 × 16 = 8 units.
                this.unit.getPosition().add(0.0F, this.riseSpeed * (float) delta, 0.0F);
            }
            
        }
    }
    
    private void applyVisuals() {
        if (unit != null) {
            unit.removeBuff(skill.bubbleIdle);
            unit.removeBuff(skill.fastBubble);
            EventBus.post(EventFactory.spawnHitLocationParticle(unit, ParticleEffect2.WaterElemental_Skill2_enemy_explodebubble));
        }
    }
    
    @Override
    public final void onStart() {
        super.onStart();
        applyVisuals();
    }
    
    @Override
    public final void onStop() {
        super.onStop();
        applyVisuals();
    }
    
    @Override
    protected final void resetState() {}
}
