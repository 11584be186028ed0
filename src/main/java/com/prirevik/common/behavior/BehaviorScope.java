package com.prirevik.common.behavior;

import java.util.Collection;
import java.util.List;

/**
 * The scope that the names of a behavior table resolve in: behaviors, action providers,
 * predicates, variables and other tables. An unknown name gives null.
 *
 * @param <C> the type of actor the table runs on.
 */
public interface BehaviorScope<C extends BehaviorActor> {
    Behavior<? super C> findBehavior(String name);

    ActionProvider<? super C> findAggregator(String name);

    CallPredicate<? super C> findFilter(String name);

    BehaviorTree<? super C> findDefinition(String name);

    Collection<BehaviorTree<? super C>> allDefinitions();

    NameSetFilter<? super C> findParam(String name);

    /** Checks a result name that a root of the table can generate. */
    void validateValue(String name, ValidationContext context);

    /** Checks a parameter value that a root of the table can generate. */
    void validatePair(String name, String value, ValidationContext context);

    /** Names of the root nodes that the table must hold. */
    List<String> names();
}
