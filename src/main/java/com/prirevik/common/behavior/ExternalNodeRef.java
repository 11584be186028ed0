package com.prirevik.common.behavior;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Roll a sub-{@link RuleNode} of a {@link BehaviorTree} that is looked up by name in the current scope.
 */
final class ExternalNodeRef extends RuleNode {
    /**
     * The name of the {@link BehaviorTree} that is being referenced.
     */
    private KeyExpression tableName;

    /**
     * The key of the {@link DropTableNode} that is being referenced.
     */
    private KeyExpression nodeName;

    /**
     * Create a new rule. Both keys are resolved when the rule is used.
     * 
     * @param table is the key to match a specific {@link BehaviorTree} to get the child of.
     * @param node is the key of the child of the {@link BehaviorTree} described by <code>table</code> that will serve as the
     *        reference for this {@link RuleNode}.
     */
    public ExternalNodeRef(KeyExpression table, KeyExpression node) {
        this.tableName = table;
        this.nodeName = node;
    }

    @Override
    final <C extends BehaviorActor> void collectResults(ExecutionContext<C> context, List<BehaviorAction> results)
            throws BacktrackSignal {
        // Both keys are resolved on every roll. A missing table or node adds no results and raises
        // nothing.
        String table = this.tableName.resolveKey(context);
        String name = this.nodeName.resolveKey(context);
        BehaviorTree<? super C> tree = context.scope.findDefinition(table);
        if (tree == null) return;
        DropTableNode node = tree.getNode(name);
        if (node == null) return;
        // The child context carries the external tree, so nested lookups run against it.
        for (BehaviorAction res : node.rollRows(new ExecutionContext<>(context, (BehaviorTree<C>) tree))) {
            results.add(res);
        }
    }

    @Override
    final <C extends BehaviorActor> void collectAttributes(ExecutionContext<C> context, Map<String, Stat> parseTo) {
        String table = this.tableName.resolveKey(context);
        String name = this.nodeName.resolveKey(context);
        BehaviorTree<? super C> tree = context.scope.findDefinition(table);
        if (tree == null) return;
        DropTableNode node = tree.getNode(name);
        if (node == null) return;
        node.aggregateRows(new ExecutionContext<>(context, (BehaviorTree<C>) tree), parseTo);
    }

    @Override
    final void validate(ValidationContext context) {
        // Each key can resolve to several names, and every table and node pair is checked. A
        // missing table is therefore reported once per node name.
        Set<String> tables = new HashSet<>();
        tableName.collectKeys(context, tables);
        Set<String> names = new HashSet<>();
        nodeName.collectKeys(context, names);

        for (String table : tables) {
            for (String name : names) {
                BehaviorTree<?> tree = context.getBehaviorTree(table);
                if (tree == null) {
                    context.reportError("Can't find external table with name '" + table + "'");
                } else if (tree.getNode(name) == null) {
                    context.reportError("Can't find Node '" + name + "' in external table '" + table + "'");
                }
            }
        }
    }

    @Override
    final void collectDependencies(ValidationContext validationContext, ValidationState state) {
        Set<String> tables = new HashSet<>();
        tableName.collectKeys(validationContext, tables);
        Set<String> names = new HashSet<>();
        nodeName.collectKeys(validationContext, names);
        for (String table : tables) {
            for (String name : names) {
                BehaviorTree<?> tree = validationContext.getBehaviorTree(table);
                if (tree == null) {
                    continue;
                }
                DropTableNode node = tree.getNode(name);
                if (node == null) {
                    continue;
                }
                node.collectRuleInfo(validationContext, state);
            }
        }
    }

    /**
     * The weight for this node is tied to the weight of the other node.
     */
    @Override
    final void resetIndex(DropTableRow row, BehaviorTableBuilder<?> scope, List<DropTableNode> nodeList) {
        // A null static key means the name is only known at run time, so no weight can be fixed
        // ahead and -1 is stored.
        String scopeName = tableName.getStaticKey();
        if (scopeName == null) {
            row.fixedWeight = -1;
            return;
        }
        BehaviorTree<?> triggered = scope.table.findDefinition(scopeName);
        if (triggered == null) {
            row.fixedWeight = -1;
            return;
        }
        String nodeName = this.nodeName.getStaticKey();
        if (nodeName == null) {
            row.fixedWeight = -1;
            return;
        }
        DropTableNode node = triggered.getNode(nodeName);
        if (node == null) {
            row.fixedWeight = -1;
            return;
        }
        // Only a fully resolved reference registers the external table. The row copies that node's
        // current total weight and keeps the node when its weights are dynamic.
        scope.externalTables.add(triggered);
        row.fixedWeight = node.totalWeight();
        if (node.hasDynamicWeights) {
            row.dependentNode = node;
        }
    }
}
