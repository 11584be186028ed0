/*
 * Makes a casting skill that hands its targets to EffectSpawnTask callbacks. When the cast event
 * named "vfx" arrives, it shuffles the target list with the owner's random source. It then
 * schedules one EffectSpawnTask per target, each with a rising random delay, and each task spawns
 * a jumping projectile. Hits are resolved later by DelayedEffectTask; the timer carries a
 * RefreshEffect.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.RefreshEffect;
import com.prirevik.voxelgo.simulation.SimulationFactory;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;

public class LoopingVfxSkill extends CastingSkill {
    @Override // com.prirevik.voxelgo.simulation.skills.generic.CastingSkill
    protected final void getState() {
        super.getState();
        this.timer.setTargetFilter(new RefreshEffect());
    }

    @Override // com.prirevik.voxelgo.simulation.skills.generic.CastingSkill
    protected final void registerListeners() {
        // Retargeting is off, so the target list is not re-chosen during the cast.
        this.targetingProfile.setRetarget(false);
        this.targetingProfile.addFilter(Targeting.neutralFilter);
    }

    @Override // com.prirevik.voxelgo.simulation.skills.generic.CastingSkill
    protected final void onCast(String name) {
        // Cast events with any other name are ignored.
        if ("vfx".equals(name)) {
            java.util.Random random = this.owner.getOwner().getRandom();
            // Fisher–Yates shuffle: each slot swaps with a random slot at or below it, so the fan
            // order differs between casts.
            for (int i = this.targetList.size - 1; i > 0; i--) {
                this.targetList.swap(i, random.nextInt(i + 1));
            }
            for (int i = 0; i < this.targetList.size; i++) {
                CombatUnit target = this.targetList.get(i);
                // nextInt(50) gives 0–49, so index i starts between 50 and 49·i + 50 ms, e.g. i =
                // 2 with a roll of 30 gives 110 ms.
                long delay = (long) ((this.owner.getOwner().getRandom().nextInt(50) * i) + 50);
                this.owner.addParallelAction(SimulationFactory.createEffect(this.owner, (BaseTween) Tween.call(new EffectSpawnTask(this, target, i, delay)).delay(((float) delay) / 1000.0f)));
            }
        }
    }

    @Override // com.prirevik.voxelgo.simulation.skills.generic.CastingSkill
    protected final String getAnimation() {
        // Three animation names, for the start, loop and end phases, joined by commas.
        return "skill1start,skill1loop,skill1end";
    }
}
