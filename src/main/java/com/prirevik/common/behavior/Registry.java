/*
 * Name-keyed store for five kinds of scope entries: behaviors, action providers, call predicates,
 * parameter filters and behavior trees. Each kind has its own HashMap and is served by the
 * matching BehaviorScope lookup. A put replaces any earlier entry under the same name, and a find
 * returns null for an unknown name. Subclasses supply validation and the names list.
 */
package com.prirevik.common.behavior;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public abstract class Registry<C extends BehaviorActor> implements BehaviorScope<C> {

    private Map<String, Behavior<? super C>> behaviors;
    private Map<String, ActionProvider<? super C>> actions;
    private Map<String, CallPredicate<? super C>> predicates;
    private Map<String, NameSetFilter<? super C>> filters;
    private Map<String, BehaviorTree<? super C>> matchers;


    public Registry() {
        behaviors = new HashMap<>();
        actions = new HashMap<>();
        predicates = new HashMap<>();
        filters = new HashMap<>();
        matchers = new HashMap<>();
    }


    public final void putBehavior(String name, Behavior<? super C> value) {
        behaviors.put(name, value);
    }


    @Override
    public final Behavior<? super C> findBehavior(String name) {
        return behaviors.get(name);
    }

    /**
     * Providers stored here are what findAggregator returns, the lookup AttributeNode uses.
     */
    public final void putAction(String name, ActionProvider<? super C> actionProvider) {
        actions.put(name, actionProvider);
    }

    @Override
    public final ActionProvider<? super C> findAggregator(String name) {
        return actions.get(name);
    }

    /**
     * Predicates stored here are served by findFilter, not findParam.
     */
    public final void putPredicate(String name, CallPredicate<? super C> value) {
        predicates.put(name, value);
    }

    @Override
    public final CallPredicate<? super C> findFilter(String name) {
        return predicates.get(name);
    }

    /**
     * Filters stored here are served by findParam, which FieldEquals and FieldKey use to map a
     * subject to a key.
     */
    public final void putFilter(String name, NameSetFilter<? super C> value) {
        filters.put(name, value);
    }

    @Override
    public final NameSetFilter<? super C> findParam(String name) {
        return filters.get(name);
    }

    public final void putMatcher(String name, BehaviorTree<? super C> tree) {
        matchers.put(name, tree);
    }

    @Override
    public final BehaviorTree<? super C> findDefinition(String name) {
        return matchers.get(name);
    }


    @Override
    public final Collection<BehaviorTree<? super C>> allDefinitions() {
        // This is a live view of the map's values, so later putMatcher calls show in it. Its order
        // follows the HashMap, not insertion.
        return matchers.values();
    }

}
