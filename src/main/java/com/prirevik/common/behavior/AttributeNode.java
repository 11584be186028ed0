/*
 * Resolves its key expression against the execution context and looks up that name as an action
 * provider in the context's scope. At run time the provider either appends its actions to the
 * result list or accumulates its stats into the result map. Validation asks the key expression for
 * every name it could produce, reports any name with no registered provider, and validates each
 * provider that is found against the shared validation state.
 */
package com.prirevik.common.behavior;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A node in the Behavior tree that uses a registered action provider, selected by a key expression
 * 
 */
final class AttributeNode extends RuleNode {
    private KeyExpression key;


    public AttributeNode(KeyExpression key) {
        this.key = key;
    }


    @Override
    final <C extends BehaviorActor> void collectResults(ExecutionContext<C> context, List<BehaviorAction> result) {
        String keyName = key.resolveKey(context);
        ActionProvider<? super C> provider = context.scope.findAggregator(keyName);
        // A name with no provider adds nothing rather than failing; missing names are reported by
        // validate instead.
        if (provider != null) {
            for (BehaviorAction action : provider.provideActions(context)) {
                result.add(action);
            }
        }
    }


    @Override
    final <C extends BehaviorActor> void collectAttributes(ExecutionContext<C> context, Map<String, Stat> result) {
        String keyName = key.resolveKey(context);
        ActionProvider<? super C> provider = context.scope.findAggregator(keyName);
        if (provider != null) {
            provider.accumulateStats(context, result);
        }
    }


    @Override
    final void validate(ValidationContext context) {
        // A set is used, so a name reachable through several key combinations is checked and
        // reported only once.
        Set<String> keyNames = new HashSet<String>();
        key.collectKeys(context, keyNames);
        for (String keyName : keyNames) {
            ActionProvider<?> node = context.getActionProvider(keyName);
            if (node == null) {
                context.reportError("Can't find Node '" + keyName + "'");
            }
        }
    }


    @Override
    final void collectDependencies(ValidationContext context, ValidationState result) {
        Set<String> keyNames = new HashSet<String>();
        key.collectKeys(context, keyNames);
        for (String keyName : keyNames) {
            ActionProvider<?> node = context.getActionProvider(keyName);
            if (node != null) {
                node.validate(result);
            }
        }
    }
}
