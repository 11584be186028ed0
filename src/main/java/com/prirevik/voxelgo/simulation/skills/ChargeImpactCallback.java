/*
 * Tween callback placed at the end of the charger's push tween. It calls back into the charge to
 * run the area impact for the pushed unit.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class ChargeImpactCallback implements TweenCallback {
    
    private ChargeAction charge;
    private CombatUnit unit;
    
    ChargeImpactCallback(ChargeAction action, CombatUnit unit) {
        this.charge = action;
        this.unit = unit;
    }
    
    @Override
    public final void onEvent(int dt, BaseTween<?> source) {
        charge.impact(unit);
    }
}
