package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.dungeon.CombatUnit;

/**
 * Releases the carried unit from immovableBuff. The action argument is not stored.
 */
final class ChargeStunCallback implements a.a.m {
    private CombatUnit unit;
    
    ChargeStunCallback(ChargeAction action, CombatUnit unit) {
        this.unit = unit;
    }
    
    @Override
    public final void a(int delta) {
        this.unit.removeBuff(TheGrizzSkill2.immovableBuff);
    }
}
