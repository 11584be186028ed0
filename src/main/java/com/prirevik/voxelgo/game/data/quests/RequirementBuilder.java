/*
 * Wraps a parsed requirement with settings that apply at build time: an argument list that
 * overrides the parent's, extra variables layered over the reader, and optional negation or zeroed
 * counts.
 */
package com.prirevik.voxelgo.game.data.quests;

import java.util.List;
import java.util.Map;

/**
 * Builds requirements from loaded settings. The built requirement is only
 * wrapped when it is negated or its progress is forced to zero.
 */
public final class RequirementBuilder implements ParsedRequirement {
    private boolean negated;
    private boolean alwaysZero;
    private Map<String, Object> variables;
    private List<Object> arguments;
    private ParsedRequirement inner;

    public RequirementBuilder(ParsedRequirement inner) {
        this.inner = inner;
    }

    /**
     * The setters only affect later build calls, because build reads the current fields each time.
     */
    public final void setNegated(boolean negated) {
        this.negated = negated;
    }

    public final void setAlwaysZero(boolean alwaysZero) {
        this.alwaysZero = alwaysZero;
    }

    public final void setVariables(Map<String, Object> variables) {
        this.variables = variables;
    }

    public final void setArguments(List<Object> arguments) {
        this.arguments = arguments;
    }

    @Override
    public final Requirement build(QuestData data, QuestDataReader reader, List<Object> parentArguments) {
        // A null argument list inherits the parent's, so nested builders pass arguments down until
        // one sets its own.
        List<Object> args = (this.arguments != null) ? this.arguments : parentArguments;

        if (null != variables) {
            // The variables are layered on a new QuestExtra for this build only; the caller's
            // reader object is not reassigned.
            reader = new QuestExtra(reader, variables);
        }

        Requirement result = inner.build(data, reader, args);

        // Negated and zeroed gives NoneRequirement, only negated gives NegatedRequirement, only
        // zeroed gives ZeroRequirement, and neither returns the inner result as it is.
        if (negated) {
            return alwaysZero ? new NoneRequirement(result) : new NegatedRequirement(result);
        } else {
            return alwaysZero ? new ZeroRequirement(result) : result;
        }
    }
}
