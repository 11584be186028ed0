package com.prirevik.common.behavior;

import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * An {@link ExecutionContext} is provided to run the behavior tree. It contains
 * a subject, as well as other centralized info the behavior tree needs.
 *
 * In addition, it contains the per-node index data computed at the start of execution.
 *
 * @param <C> the type of actor to run the behavior tree on.
 */
public final class ExecutionContext<C extends BehaviorActor> {
    /** Subject whose behavior is being computed. */
    final C subject;
    
    /** Entropy source. */
    final Random random;
    
    /**
     * The collection of all nodes in this execution. The entry at the same position in
     * {@link #nodeIndices} belongs to the node here.
     */
    final DropTableNode[] nodes;
    
    /** Indices computed for each node at the start of execution. */
    final int[][] nodeIndices;

    /** Nodes of the current behavior tree, by name. */
    Map<String, DropTableNode> trees;
    
    /** Scope in which name resolution occurs. */
    BehaviorScope<C> scope;

    /** Number of times the roll was retried after backtracking. */
    int retryCount;
    
    /**
     * The node list is copied into an array, but each nodeIndices row starts null. The caller
     * fills every row before execution; until then lookupIndices returns null for a known node.
     */
    public ExecutionContext(C subject, Random random, BehaviorTree<C> tree, List<DropTableNode> nodes) {
        this.subject = subject;
        this.random = random;
        this.trees = tree.trees;
        this.scope = tree.scope;
        final int size = nodes.size();
        this.nodes = nodes.toArray(new DropTableNode[size]);
        this.nodeIndices = new int[size][];
    }
    
    /**
     * The child shares the parent's nodes and nodeIndices arrays, so indices computed once serve
     * both. Only trees and scope come from the override, and retryCount starts again at 0.
     */
    public ExecutionContext(ExecutionContext<C> parent, BehaviorTree<C> override) {
        this.subject = parent.subject;
        this.random = parent.random;
        this.trees = override.trees;
        this.scope = override.scope;
        this.nodes = parent.nodes;
        this.nodeIndices = parent.nodeIndices;
    }

    /**
     * Returns the actor for which this was created
     */
    public final C getSubject() {
        return subject;
    }
    
    public final Random getRandom() {
        return random;
    }

    /**
     * Returns the row indices for a given drop node, or the provided buffer.
     */
    public final int[] lookupIndices(DropTableNode node, int[] probe) {
        // Nodes are matched by identity, not equals, in a linear scan. A node absent from this
        // execution, as with the empty list used for stats, gets the probe back.
        final DropTableNode[] nodes = this.nodes;
        final int size = nodes.length;
        int i;
        for (i = 0; i < size; i++) {
            if (nodes[i] == node) {
                return nodeIndices[i];
            }
        }
        return probe;
    }
}
