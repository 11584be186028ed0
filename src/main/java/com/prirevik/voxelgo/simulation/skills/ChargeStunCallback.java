/*
 * Tween callback placed at the end of the pushed unit's slide. It removes the shared immovable
 * buff so the unit can be moved again once the push is over.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class ChargeStunCallback implements TweenCallback {
    private CombatUnit unit;
    
    ChargeStunCallback(ChargeAction action, CombatUnit unit) {
        this.unit = unit;
    }
    
    @Override
    public final void onEvent(int delta, BaseTween<?> source) {
        this.unit.removeBuff(TheGrizzSkill2.immovableBuff);
    }
}
