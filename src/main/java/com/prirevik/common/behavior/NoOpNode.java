package com.prirevik.common.behavior;

import java.util.List;
import java.util.Map;

/**
 * Holds no state, so the single shared RuleNode.NO_OP instance can stand in wherever an empty node is
 * needed.
 */
final class NoOpNode extends RuleNode {
    @Override
    final <C extends BehaviorActor> void collectResults(ExecutionContext<C> context, List<BehaviorAction> result) {}
    

    @Override
    final <C extends BehaviorActor> void collectAttributes(ExecutionContext<C> context, Map<String, Stat> result) {}
    

    @Override
    final void validate(ValidationContext context) {}
    

    @Override
    final void collectDependencies(ValidationContext context, ValidationState result) {}
}
