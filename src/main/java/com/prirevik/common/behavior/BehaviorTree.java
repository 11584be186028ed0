package com.prirevik.common.behavior;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * A table of named {@link DropTableNode}s together with the registry used to resolve names.
 */
public final class BehaviorTree<C extends BehaviorActor> {
    /**
     * This is a shared tree with no nodes and no ROOT. generate returns an empty list and
     * collectStats an empty map.
     */
    public static final BehaviorTree<BehaviorActor> EMPTY = new BehaviorTree<BehaviorActor>(
            Collections.<String,DropTableNode>emptyMap(),
            BehaviorRegistry.getInstance(),
            Collections.<BehaviorTree<?>>emptySet(),
            Collections.<DropTableNode>emptyList(),
            Collections.<BehaviorTree<?>>emptyList());
    
    Map<String, DropTableNode> trees;
    BehaviorScope<C> scope;
    Set<BehaviorTree<?>> dependencies;
    Set<BehaviorTree<?>> visited;
    
    List<DropTableNode> nodes;
    List<BehaviorTree<?>> includes;
    
    /**
     * Do not construct this by public API.
     */
    BehaviorTree(Map<String, DropTableNode> trees, BehaviorScope<C> registry, Set<BehaviorTree<?>> dependencies, List<DropTableNode> nodes, List<BehaviorTree<?>> includes) {
        this.trees = trees;
        this.scope = registry;
        this.dependencies = dependencies;
        this.visited = new HashSet<BehaviorTree<?>>();
        this.nodes = nodes;
        this.includes = includes;
    }

    /**
     * Runs the behavior tree from its ROOT node.
     */
    public final List<BehaviorAction> generate(C subject, Random random) {
        return generateFrom("ROOT", subject, random);
    }
    
    /**
     * Runs the behavior tree starting from the node with the given key.
     */
    public final List<BehaviorAction> generateFrom(String key, C subject, Random random) {
        // Generate context.
        List<DropTableNode> allNodes = new ArrayList<DropTableNode>();
        // allTrees runs parallel to allNodes, and entry i is the tree that owns node i. Included
        // trees' nodes come first, then this tree's own.
        List<BehaviorTree<?>> allTrees = new ArrayList<BehaviorTree<?>>();
        for (BehaviorTree<?> tree : includes) {
            allNodes.addAll(tree.nodes);
            // This pads with the owning tree up to the node count. An include with 3 nodes and 2
            // own nodes gives [inc, inc, inc, this, this]. An include with no nodes adds nothing.
            while (allTrees.size() < allNodes.size()) {
                allTrees.add(tree);
            }
        }
        allNodes.addAll(this.nodes);
        while (allTrees.size() < allNodes.size()) {
            allTrees.add(this);
        }
        ExecutionContext<C> context = new ExecutionContext<C>(subject, random, this, allNodes);
        
        // Compute each node's indices in the scope of the tree it belongs to.
        final int nodeCount = allNodes.size();
        for (int i = 0; i < nodeCount; i++) {
            BehaviorTree tree = allTrees.get(i);
            // Scope and trees are switched so that each node resolves names in the tree it came
            // from while computing its weights.
            context.scope = tree.scope;
            context.trees = tree.trees;
            context.nodeIndices[i] = context.nodes[i].computeWeights(context);
        }
        // This restores this tree's scope and names, so execution starts from this tree's view.
        context.scope = this.scope;
        context.trees = this.trees;
        
        // Execute normally.
        DropTableNode result = trees.get(key);
        if (result != null) {
            // Retry the roll whenever a node signals backtracking.
            while (true) {
                try {
                    return result.rollRows(context);
                } catch (BacktrackSignal signal) {
                    context.retryCount += 1;
                }
            }
        }
        // An unknown key gives an empty mutable list, never null.
        return new ArrayList<BehaviorAction>(0);
    }

    /**
     * Run this behavior tree, but return only the stats available.
     */
    public final Map<String, Stat> collectStats(C subject, Random random) {
        return collectStatsFrom("ROOT", subject, random);
    }
    
    /**
     * Run this behavior tree from the given key, but return only the stats available.
     */
    public final Map<String, Stat> collectStatsFrom(String key, C subject, Random random) {
        // No nodes are registered, so no weights are computed, and lookupIndices always returns
        // the caller's probe.
        ExecutionContext<C> context = new ExecutionContext<C>(subject, random, this, Collections.<DropTableNode>emptyList());
        DropTableNode result = trees.get(key);
        // LinkedHashMap keeps stats in the order they are first added.
        Map<String, Stat> output = new LinkedHashMap<String, Stat>();
        if (result != null) {
            result.aggregateRows(context, output);
        }
        return output;
    }
    
    /**
     * Returns the node with the given key.
     */
    final DropTableNode getNode(String key) {
        return trees.get(key);
    }
}
