/*
 * Checks a named Behavior from the context's scope against the subject and returns that Behavior's
 * status. A missing name gives ERROR. Each evaluate overload builds a fresh Call from the
 * context's retry count, the stored params, the random source and the scope. It then uses the
 * matching execute form: plain, collecting actions into a list, or collecting stats into a map. Of
 * the three, only the list form applies retryCount. describe renders the call as text, and
 * collectFields hands the name and params to validation.
 */
package com.prirevik.common.behavior;

import java.util.List;
import java.util.Map;

/**
 * When read, checks a {@link Behavior} based on the subject and returns its status.
 */
final class BehaviorCall extends Condition {
    /**
     * The name of the {@link Behavior} to check.
     */
    String behaviorName;

    /**
     * The number of times that this {@link Condition} should be attempted before ignore any further attempts.
     */
    int retryCount = 0;

    /**
     * The parameters that this behavior should have.
     */
    String[] params = new String[0];

    @Override
    final int evaluate(ExecutionContext<?> context) {
        Behavior test = context.scope.findBehavior(this.behaviorName);
        if (test == null) {
            return Status.ERROR;
        }
        Call call = new Call(context.retryCount, this.params, context.random, context.scope);
        return test.execute(context.subject, call);
    }

    @Override
    final int evaluate(ExecutionContext<?> context, List<BehaviorAction> results) {
        // A retryCount of 0 means no limit. Otherwise, for example, retryCount 3 lets context
        // retry counts 0 to 3 through and returns ERROR from 4 on.
        if (this.retryCount > 0 && context.retryCount > this.retryCount) {
            return Status.ERROR;
        }
        Behavior test = context.scope.findBehavior(this.behaviorName);
        // An unknown behavior name gives ERROR here rather than an exception.
        if (test == null) {
            return Status.ERROR;
        }
        Call call = new Call(context.retryCount, this.params, context.random, context.scope);
        return test.execute(context.subject, call, results);
    }

    @Override
    final int evaluate(ExecutionContext<?> context, Map<String, Stat> parseTo) {
        Behavior test = context.scope.findBehavior(this.behaviorName);
        if (test == null) {
            return Status.ERROR;
        }
        Call call = new Call(context.retryCount, this.params, context.random, context.scope);
        return test.execute(context.subject, call, parseTo);
    }

    @Override
    final String describe() {
        StringBuilder build = new StringBuilder();
        // For example, retryCount 2, name Foo and params {"a", "b"} give "Try(2) Foo(a, b)". With
        // retryCount 0 it gives just "Foo(a, b)".
        if (this.retryCount > 0) {
            build.append("Try(").append(this.retryCount).append(") ");
        }
        build.append(this.behaviorName).append("(");
        boolean first = true;
        for (String scan : this.params) {
            if (!first) {
                build.append(", ");
            }
            build.append(scan);
            first = false;
        }
        build.append(")");
        return build.toString();
    }

    @Override
    final void collectFields(ValidationContext context) {
        context.reportArgsError(this.behaviorName, this.params);
    }
}
