package com.prirevik.common.behavior;

import java.util.List;
import java.util.Map;

/**
 * Base class for interior and leaf nodes of a behavior tree
 */
abstract class RuleNode {
    /**
     * Shared, stateless do-nothing node: it adds no actions or stats and reports nothing during
     * validation.
     */
    public final static RuleNode NO_OP = new NoOpNode();
    

    /**
     * Appends this node's actions to result; it may throw BacktrackSignal instead.
     */
    abstract <C extends BehaviorActor> void collectResults(ExecutionContext<C> context, List<BehaviorAction> result) throws BacktrackSignal;


    abstract <C extends BehaviorActor> void collectAttributes(ExecutionContext<C> context, Map<String, Stat> result);


    abstract void validate(ValidationContext context);

    
    abstract void collectDependencies(ValidationContext context, ValidationState result);


    /**
     * Resolves the fixed weight of the given drop row; by default the row gets none (-1).
     */
    void resetIndex(DropTableRow dropRow, BehaviorTableBuilder<?> ruleXmlBuilder, List<DropTableNode> output) {
        dropRow.fixedWeight = -1;
    }
}
