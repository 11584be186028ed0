package com.prirevik.common.behavior;

import java.util.Collections;
import java.util.Set;

/**
 * Validation context backed by a {@link BehaviorTableBuilder}.
 */
final class BuilderValidationContext implements ValidationContext {
    /**
     * Node names that have not been referenced yet.
     */
    private Set nodeNames;

    /**
     * The builder being validated.
     */
    private BehaviorTableBuilder builder;

    BuilderValidationContext(BehaviorTableBuilder builder, Set nodesToValidate) {
        this.builder = builder;
        this.nodeNames = nodesToValidate;
    }

    /**
     * Logs an error to {@link BehaviorTableBuilder}s logger.
     */
    @Override
    public final void reportError(String error) {
        // A null context suppresses the printed line, but hasErrors is still set.
        if (this.builder.context != null) {
            this.builder.output.println("ERROR " + this.builder.context + " : " + error);
        }
        this.builder.hasErrors = true;
    }

    /**
     * Logs a warning to {@link BehaviorTableBuilder}s logger.
     */
    @Override
    public final void markUsed(String weirdness) {
        // This is the warning path, and validate uses it for unused nodes. A null context prints
        // nothing but still sets hasWarnings.
        if (this.builder.context != null) {
            this.builder.output.println("WARNING " + this.builder.context + " : " + weirdness);
        }
        this.builder.hasWarnings = true;
    }

    /**
     * Logs an error if the method {@link Behavior#validate(String[], ValidationContext)}for the provided {@link Behavior}
     * matching the name reports errors. Passes through the provided parameters.
     */
    @Override
    public final void reportArgsError(String name, String[] args) {
        Behavior behavior = builder.table.findBehavior(name);
        if (behavior == null) {
            reportError("Missing variable name '" + name + "'");
            return;
        }

        // The function name is appended for nested reports and restored in finally even if
        // validateParams throws. A null context turns into the text "null" here.
        String originalContext = builder.context;
        builder.context += " with function name '" + name + "'";
        try {
            behavior.validate(args, this);
        } finally {
            builder.context = originalContext;
        }
    }

    /**
     * Checks that the variable exists and accepts the given value.
     */
    @Override
    public final void reportErrorIn(String fieldName, String value) {
        NameSetFilter filter = builder.table.findParam(fieldName);
        if (filter == null) {
            reportError("Missing variable name '" + fieldName + "'");
            return;
        }

        if (!filter.matches(value)) {
            reportError("Value of '" + value + "' is not a valid value for variable '" + fieldName + "'");
        }
    }

    @Override
    public final Set<String> getDependencies(String key) {
        NameSetFilter filter = builder.table.findParam(key);
        Set<String> result;
        if (filter == null) {
            reportError("Missing variable name '" + key + "'");
            result = Collections.emptySet();
        } else {
            // A null cache means the filter cannot list its values. After the warning, the empty
            // set means nothing is checked against them.
            result = filter.getCache();
            if (result == null) {
                markUsed("Variable '" + key
                        + "' does not return all possible values. I can not fully validate that all required nodes are present.");
                result = Collections.emptySet();
            }
        }
        return result;
    }

    /**
     * Gets the {@link DropTableNode} with the provided name and marks it as referenced.
     */
    @Override
    public final DropTableNode getNode(String key) {
        // The name counts as reached even if no node has that name.
        this.nodeNames.remove(key);
        return (DropTableNode) this.builder.nodes.get(key);
    }

    @Override
    public final ActionProvider<?> getActionProvider(String key) {
        return builder.table.findAggregator(key);
    }

    @Override
    public final BehaviorTree<?> getBehaviorTree(String key) {
        return builder.table.findDefinition(key);
    }

    @Override
    public final BehaviorScope<?> getScope() {
        return builder.table;
    }
}
