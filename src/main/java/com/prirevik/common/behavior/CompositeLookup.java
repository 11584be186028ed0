package com.prirevik.common.behavior;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * When a behavior is configured with embedded rules, these need to reference behaviors and other ancillary functions. If there is also
 * an existing lookup for these predicates, we don't need to implement them twice, we can just incorporate the existing lookup.
 */
public final class CompositeLookup<C extends BehaviorActor> implements BehaviorScope<C> {
    /**
     * primary wins on every lookup. fallback is asked only when primary returns null.
     */
    private BehaviorScope<? super C> primary, fallback;

    /**
     * Constructor.
     * 
     * @param primary - Primary source of ancillary predicates
     * @param fallback - Additional source of predicates if the primary one can't find something, or is otherwise incomplete.
     */
    public CompositeLookup(BehaviorScope<? super C> primary, BehaviorScope<? super C> fallback) {
        this.primary = primary;
        this.fallback = fallback;
    }

    @Override
    public final Behavior<? super C> findBehavior(String behX) {
        Behavior<? super C> beh = primary.findBehavior(behX);
        return beh == null ? fallback.findBehavior(behX) : beh;
    }

    @Override
    public final ActionProvider<? super C> findAggregator(String collectorX) {
        ActionProvider<? super C> collector = primary.findAggregator(collectorX);
        return collector == null ? fallback.findAggregator(collectorX) : collector;
    }

    @Override
    public final CallPredicate<? super C> findFilter(String filterX) {
        CallPredicate<? super C> filter = primary.findFilter(filterX);
        return filter == null ? fallback.findFilter(filterX) : filter;
    }

    @Override
    public final BehaviorTree<? super C> findDefinition(String def2X) {
        BehaviorTree<? super C> def = primary.findDefinition(def2X);
        return def == null ? fallback.findDefinition(def2X) : def;
    }

    @Override
    public final Collection<BehaviorTree<? super C>> allDefinitions() {
        // Definitions from both registries are concatenated, primary first, with nothing
        // deduplicated.
        List<BehaviorTree<? super C>> all = new ArrayList<BehaviorTree<? super C>>();
        all.addAll(primary.allDefinitions());
        all.addAll(fallback.allDefinitions());
        return all;
    }

    @Override
    public final NameSetFilter<? super C> findParam(String keyX) {
        NameSetFilter<? super C> param = primary.findParam(keyX);
        return param == null ? fallback.findParam(keyX) : param;
    }

    @Override
    public final void validateValue(String behX, ValidationContext ex) {
        // Validation goes only to primary; fallback is never consulted here.
        primary.validateValue(behX, ex);
    }

    @Override
    public final void validatePair(String def2X, String behX, ValidationContext ex) {
        // Argument validation also uses primary alone.
        primary.validatePair(def2X, behX, ex);
    }

    @Override
    public final List<String> names() {
        // Only primary's names are listed, so anything found only through fallback is left out.
        return primary.names();
    }
}
