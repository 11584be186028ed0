package org.fennetec;

/**
 * A node of a parsed expression tree. Each node evaluates against the variable values and the
 * random source held by the expression that parsed it.
 */
abstract class ExpressionNode {

    public abstract double evaluate(Expression expression);
}
