/*
 * Rule node that resolves its key expression and delegates to the drop table node registered under
 * that name. Rolled rows are appended as actions and aggregated rows are merged into stats, while
 * an unknown name contributes nothing. Validation checks every name the expression could produce,
 * and dependency collection gathers rule info from each node found. During table building,
 * resetIndex sets the owning drop row's fixed weight from the target node.
 */
package com.prirevik.common.behavior;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A node in the Behavior tree that delegates to another node, selected by a key expression
 * 
 */
final class KeyedNode extends RuleNode {
    private KeyExpression key;


    public KeyedNode(KeyExpression key) {
        this.key = key;
    }


    @Override
    final <C extends BehaviorActor> void collectResults(ExecutionContext<C> context, List<BehaviorAction> result) throws BacktrackSignal {
        String keyName = key.resolveKey(context);
        DropTableNode node = context.trees.get(keyName);
        // An unknown name adds nothing at run time; validate is where such names are reported.
        if (node != null) {
            for (BehaviorAction action : node.rollRows(context)) {
                result.add(action);
            }
        }
    }


    @Override
    final <C extends BehaviorActor> void collectAttributes(ExecutionContext<C> context, Map<String, Stat> result) {
        String keyName = key.resolveKey(context);
        DropTableNode node = context.trees.get(keyName);
        if (node != null) {
            node.aggregateRows(context, result);
        }
    }


    @Override
    final void validate(ValidationContext context) {
        // A set removes duplicate names, so each missing node is reported once.
        Set<String> keyNames = new HashSet<String>();
        key.collectKeys(context, keyNames);
        for (String keyName : keyNames) {
            DropTableNode node = context.getNode(keyName);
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
            DropTableNode node = context.getNode(keyName);
            if (node != null) {
                node.collectRuleInfo(context, result);
            }
        }
    }


    @Override
    final void resetIndex(DropTableRow dropRow, BehaviorTableBuilder<?> ruleXmlBuilder, List<DropTableNode> output) {
        // Only a static key can be resolved at build time; a key that depends on the context
        // leaves the row with no fixed weight (-1).
        String keyName = key.getStaticKey();
        if (keyName == null) {
            dropRow.fixedWeight = -1;
        } else {
            DropTableNode node = ruleXmlBuilder.nodes.get(keyName);
            if (node == null) {
                dropRow.fixedWeight = -1;
            } else {
                // The target's auto weights are resolved first, so the totalWeight read next
                // reflects them.
                node.resolveAutoWeights(ruleXmlBuilder, output, keyName);
                dropRow.fixedWeight = node.totalWeight();
                // When the target has dynamic weights, the row also keeps a link to it as
                // dependentNode besides taking its current total.
                if (node.hasDynamicWeights) {
                    dropRow.dependentNode = node;
                }
            }
        }
    }

}
