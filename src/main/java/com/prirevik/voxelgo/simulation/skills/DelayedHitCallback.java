/*
 * Tween callback that, when fired, launches one default projectile from the volley skill's owner
 * at a single target, using the skill's element type and timer.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation.ProjectileSpawner;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class DelayedHitCallback implements TweenCallback {
    private BlindVolleySkill owner;
    private int index;
    
    DelayedHitCallback(BlindVolleySkill skill, int index) {
        this.owner = skill;
        this.index = index;
    }
    
    @Override
    public final void onEvent(int delta, BaseTween<?> source) {
        // The target is looked up by index only when the callback fires, so the list must still
        // hold an entry at that index at that moment.
        CombatUnit target = owner.targets.get(index);
        ProjectileSpawner.spawnAndRegister(owner.owner, null, BaseProjectileEffect.DEFAULT,
                SkillStats.getElementType(owner.skillDef), target, null, owner.timer);
    }
}
