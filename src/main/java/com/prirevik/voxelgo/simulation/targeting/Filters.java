/*
 * Exposes shared predicate instances as constants, built once in the static initializer when the
 * class is first used.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.simulation.TargetPredicate;

public final class Filters {
    public static final TargetPredicate BACK_ROW;
    public static final TargetPredicate ALIVE;
    public static final TargetPredicate OTHER;
    public static final TargetPredicate NOT_CONSPIRATOR;
    public static final TargetPredicate FRONT_OR_OTHER;

    static {
        new SameSideFilter();
        new OppositeSideFilter();
        new FrontRowFilter();
        // Every user of a constant gets the same object; the predicate classes assigned here keep
        // no fields, so one instance serves all callers.
        BACK_ROW = new BackRowFilter();
        new UnitStatFilter();
        ALIVE = new DamagedFilter();
        OTHER = new NotSelfFilter();
        NOT_CONSPIRATOR = new NotConspiratorFilter();
        FRONT_OR_OTHER = new AttackableFilter();
        new HealthAtMostHalfFilter();
    }
}
