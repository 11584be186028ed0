/*
 * Collects live combat units from the attacker's arena that pass a chain of predicates, and picks
 * one of them with a selector. Every find method returns an array obtained from GdxPools that the
 * caller owns and must free, for example through freeArray; the pick methods free their candidate
 * array themselves. The find and pick methods pair a shared base filter (default, hostile,
 * neutral, same-team or none) with up to two caller filters. Pooled filters and selectors passed
 * in are released after one use, so callers must not reuse them.
 */
package com.prirevik.voxelgo.simulation;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.IUntargetable;
import com.prirevik.voxelgo.game.dungeon.Arena;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.simulation.targeting.FilterChain;

/**
 * Helper class used for finding appropriate units to select as 
 * targets.
 */
public final class Targeting {
    /**
     * Single shared instances used as the base filter of each query; they sit in the slot
     * collectTargets never releases, so they stay valid across calls.
     */
    private static TargetPredicate sameTeamFilter = new SameTeamFilter();
    public final static TargetPredicate hostileFilter = new EnemyFilter();
    public final static TargetPredicate defaultFilter = new HostileFilter();
    public final static TargetPredicate neutralFilter = new ArenaBoundsFilter();

    public static Array<CombatUnit> findTargets(BaseEntity attacker) {
        return findTargetsInternal(attacker, false, Targeting.defaultFilter, null, null, null, null);
    }

    public static Array<CombatUnit> findTargetsFiltered(BaseEntity attacker, TargetPredicate filter0, TargetPredicate filter1) {
        return findTargetsInternal(attacker, false, Targeting.defaultFilter, filter0, filter1, null, null);
    }

    public static Array<CombatUnit> findNeutralTargets(BaseEntity attacker) {
        return findTargetsInternal(attacker, false, Targeting.neutralFilter, null, null, null, null);
    }

    public static Array<CombatUnit> findNeutralTargetsWith(BaseEntity attacker, TargetPredicate filter) {
        return findTargetsInternal(attacker, false, Targeting.neutralFilter, filter, null, null, null);
    }

    public static Array<CombatUnit> findNeutralTargetsFiltered(BaseEntity attacker, TargetPredicate filter0, TargetPredicate filter1) {
        return findTargetsInternal(attacker, false, Targeting.neutralFilter, filter0, filter1, null, null);
    }

    public static CombatUnit pickTarget(BaseEntity attacker, TargetSelector targetSelector) {
        return resolveTarget(attacker, findTargetsInternal(attacker, false, Targeting.defaultFilter, null, null, null, null), targetSelector);
    }

    public static CombatUnit pickNeutralTarget(BaseEntity attacker, TargetSelector targetSelector) {
        Array<CombatUnit> candidates = findTargetsInternal(attacker, false, Targeting.neutralFilter, null, null, null, null);
        return resolveTarget(attacker, candidates, targetSelector);
    }

    public static CombatUnit pickNeutralTargetFiltered(BaseEntity attacker, TargetSelector targetSelector, TargetPredicate filter0, TargetPredicate filter1) {
        Array<CombatUnit> candidates = findTargetsInternal(attacker, false, Targeting.neutralFilter, filter0, filter1, null, null);
        return resolveTarget(attacker, candidates, targetSelector);
    }

    public static Array<CombatUnit> findHostileTargets(BaseEntity attacker) {
        return findTargetsInternal(attacker, false, Targeting.hostileFilter, null, null, null, null);
    }

    public static Array<CombatUnit> findHostileTargetsWith(BaseEntity attacker, TargetPredicate filter) {
        return findTargetsInternal(attacker, false, Targeting.hostileFilter, filter, null, null, null);
    }

    public static Array<CombatUnit> findSameTeamTargets(BaseEntity attacker, TargetPredicate filter0, TargetPredicate filter1) {
        return findTargetsInternal(attacker, false, sameTeamFilter, filter0, filter1, null, null);
    }

    public static Array<CombatUnit> findAllTargets(BaseEntity attacker, TargetPredicate filter0, TargetPredicate filter1) {
        // No base filter here, so units of every layer are considered, subject only to health,
        // untargetable buffs and the two caller filters.
        return findTargetsInternal(attacker, false, null, filter0, filter1, null, null);
    }

    public static CombatUnit pickTargetFromSpec(BaseEntity attacker, TargetFinder spec) {
        // This array is freed by resolveTarget once the selector has chosen.
        Array<CombatUnit> candidates = GdxPools.obtainArray();
        collectFromFilters(attacker, candidates, spec.getFilters());
        return resolveTarget(attacker, candidates, spec.getSelector());
    }

    public static void collectFromSpec(BaseEntity attacker, Array<CombatUnit> candidates, TargetFinder spec) {
        // Appends to the caller's array without clearing it, and the caller keeps ownership of
        // that array.
        collectFromFilters(attacker, candidates, spec.getFilters());
    }

    private static void collectFromFilters(BaseEntity attacker, Array<CombatUnit> candidates, Array<TargetPredicate> filters) {
        // Spreads the spec's filters over the four caller slots of collectTargets; the base slot
        // stays null, so the spec alone decides team rules. For example, six filters map indices 0
        // to 2 directly and put indices 3, 4 and 5 into one FilterChain in the last slot; null or
        // empty filters leave every slot null, so each live unit that no buff shields passes.
        TargetPredicate filter0 = null;
        TargetPredicate filter1 = null;
        TargetPredicate filter2 = null;
        TargetPredicate filter3 = null;
        if (filters != null) {
            if (filters.size > 0) {
                filter0 = filters.get(0);
            }
            if (filters.size >= 2) {
                filter1 = filters.get(1);
            }
            if (filters.size >= 3) {
                filter2 = filters.get(2);
            }
            if (filters.size == 4) {
                filter3 = filters.get(3);
            } else if (filters.size > 4) {
                // Filters beyond the fourth are folded into one chain
                FilterChain filterChain = FilterChain.create();
                for (int i = 3; i < filters.size; i++) {
                    filterChain.addFilter(filters.get(i));
                }
                filter3 = filterChain;
            }
        }
        // The spec's first filter lands in filter1, the slot that untargetable buffs are asked
        // about.
        collectTargets(attacker, candidates, false, null, filter0, filter1, filter2, filter3);
    }

    private static CombatUnit resolveTarget(BaseEntity attacker, Array<CombatUnit> candidates, TargetSelector selector) {
        // The selector sees the array before it is freed, so it must not keep a reference to it; a
        // pooled selector is released after this one use.
        CombatUnit result = selector.select(attacker, candidates);
        GdxPools.freeArray(candidates);
        if (selector instanceof PoolableBuilder && ((PoolableBuilder<TargetSelector>)selector).isPooled()) {
            ((PoolableBuilder)selector).release();
        }
        return result;
    }

    private static Array<CombatUnit> findTargetsInternal(BaseEntity attacker, boolean oncePassed, TargetPredicate filter0, TargetPredicate filter1, TargetPredicate filter2, TargetPredicate filter3, TargetPredicate filter4) {
        // The base filter arrives as filter0 and the caller filters as filter1 and filter2, so the
        // first caller filter is the one untargetable buffs are checked against.
        Array<CombatUnit> result = GdxPools.obtainArray();
        collectTargets(attacker, result, oncePassed, filter0, filter1, filter2, null, null);
        return result;
    }

    private static void collectTargets(BaseEntity attacker, Array<CombatUnit> result, boolean oncePassed, TargetPredicate filter0, TargetPredicate filter1, TargetPredicate filter2, TargetPredicate filter3, TargetPredicate filter4) {
        // With no owning arena nothing is collected, but pooled filters are still released below.
        Arena owner = attacker.getOwner();
        if (owner != null) {
            Array actions = owner.getActions();
            // Units come from the arena's actions first and then its pending actions, so results
            // keep that order; no duplicate check is made across the two lists, and both lists
            // must hold CombatUnit instances for the casts.
            for (int i = 0; i < actions.size; i++) {
                CombatUnit unit = (CombatUnit)actions.get(i);
                // Units at zero or negative health are skipped before any buff or filter is
                // consulted.
                if (unit.getHealth() > 0.0f) {
                    // Negated: only units that no untargetable buff shields from filter1 go on to
                    // the filters.
                    if (!isTargetable(unit, filter1)) {
                        if (passesFilters(attacker, unit, filter0, filter1, filter2, filter3, filter4)) {
                            result.add(unit);
                            // With oncePassed the scan stops at the first match and releases
                            // pooled filters before returning, so the array holds at most one
                            // unit.
                            if (oncePassed) {
                                if (filter1 instanceof PoolableBuilder && ((PoolableBuilder)filter1).isPooled()) {
                                    ((PoolableBuilder)filter1).release();
                                }
                                if (filter2 instanceof PoolableBuilder && ((PoolableBuilder)filter2).isPooled()) {
                                    ((PoolableBuilder)filter2).release();
                                }
                                if (filter3 instanceof PoolableBuilder && ((PoolableBuilder)filter3).isPooled()) {
                                    ((PoolableBuilder)filter3).release();
                                }
                                if (filter4 instanceof PoolableBuilder && ((PoolableBuilder)filter4).isPooled()) {
                                    ((PoolableBuilder)filter4).release();
                                }
                                return;
                            }
                        }
                    }
                }
            }
            // The same checks as the loop above, applied to the arena's pending actions.
            Array pendingActions = owner.getPendingActions();
            for (int i = 0; i < pendingActions.size; i++) {
                CombatUnit unit = (CombatUnit)pendingActions.get(i);
                if (unit.getHealth() > 0.0f) {
                    if (!isTargetable(unit, filter1)) {
                        if (passesFilters(attacker, unit, filter0, filter1, filter2, filter3, filter4)) {
                            result.add(unit);
                            if (oncePassed) {
                                if (filter1 instanceof PoolableBuilder && ((PoolableBuilder)filter1).isPooled()) {
                                    ((PoolableBuilder)filter1).release();
                                }
                                if (filter2 instanceof PoolableBuilder && ((PoolableBuilder)filter2).isPooled()) {
                                    ((PoolableBuilder)filter2).release();
                                }
                                if (filter3 instanceof PoolableBuilder && ((PoolableBuilder)filter3).isPooled()) {
                                    ((PoolableBuilder)filter3).release();
                                }
                                if (filter4 instanceof PoolableBuilder && ((PoolableBuilder)filter4).isPooled()) {
                                    ((PoolableBuilder)filter4).release();
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }

        // Reached after a full scan or when there is no owner; filter0 is never released, which is
        // why shared base filters can sit there, while pooled builders in the other slots are used
        // once and returned.
        if (filter1 instanceof PoolableBuilder && ((PoolableBuilder)filter1).isPooled()) {
            ((PoolableBuilder)filter1).release();
        }
        if (filter2 instanceof PoolableBuilder && ((PoolableBuilder)filter2).isPooled()) {
            ((PoolableBuilder)filter2).release();
        }
        if (filter3 instanceof PoolableBuilder && ((PoolableBuilder)filter3).isPooled()) {
            ((PoolableBuilder)filter3).release();
        }
        if (filter4 instanceof PoolableBuilder && ((PoolableBuilder)filter4).isPooled()) {
            ((PoolableBuilder)filter4).release();
        }
    }

    // Returns true if any untargetable buff on the unit refuses the given filter
    private static boolean isTargetable(CombatUnit unit, TargetPredicate targetFilter) {
        boolean result = false;
        // getBuffsOfType hands back an array that is freed to GdxPools below once the loop ends.
        Array<IUntargetable> untargetables = unit.getBuffsOfType(IUntargetable.class);
        for (int i = 0; i < untargetables.size; i++) {
            IUntargetable untargetable = untargetables.get(i);
            // The first refusing buff decides, and later buffs are not asked.
            if (!untargetable.canBeTargetedBy(targetFilter)) {
                result = true;
                break;
            }
        }
        GdxPools.freeArray(untargetables);
        return result;
    }

    public static boolean hasTargets(BaseEntity attacker, TargetPredicate filter) {
        // oncePassed stops at the first match, so a yes needs only one hit rather than a full
        // scan; the caller's filter is released even when no unit matches.
        Array<CombatUnit> candidates = findTargetsInternal(attacker, true, Targeting.defaultFilter, filter, null, null, null);
        boolean success = candidates.size > 0;
        GdxPools.freeArray(candidates);
        return success;
    }

    public static void freeArray(Array<?> array) {
        // Ignores null, otherwise returns the array to GdxPools.
        if (array != null) {
            GdxPools.freeArray(array);
        }
    }

    /**
     * Null slots are skipped and evaluation stops at the first rejecting filter, so later filters
     * are not called for that candidate; with all slots null every candidate is accepted.
     */
    private static <T extends BaseEntity> boolean passesFilters(T attacker, CombatUnit candidate, TargetPredicate filter0, TargetPredicate filter1, TargetPredicate filter2, TargetPredicate filter3, TargetPredicate filter4) {
        if (filter0 != null && !filter0.matches(attacker, candidate)) {
            return false;
        }
        if (filter1 != null && !filter1.matches(attacker, candidate)) {
            return false;
        }
        if (filter2 != null && !filter2.matches(attacker, candidate)) {
            return false;
        }
        if (filter3 != null && !filter3.matches(attacker, candidate)) {
            return false;
        }
        return filter4 == null || filter4.matches(attacker, candidate);
    }

    public static TargetPredicate createFilter(ActionFilter actionFilter) {
        // Builds a new NotFilter around actionFilter on each call rather than obtaining one from a
        // pool.
        return new NotFilter(actionFilter);
    }
}
