package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.dungeon.CombatUnit;

/**
 * Applies the charge impact when the charger's carry effect reaches this callback.
 */
final class ChargeImpactCallback implements a.a.m {
    
    private ChargeAction charge;
    private CombatUnit unit;
    
    ChargeImpactCallback(ChargeAction action, CombatUnit unit) {
        this.charge = action;
        this.unit = unit;
    }
    
    @Override
    public final void a(int dt) {
        charge.impact(unit);
    }
}
