/*
 * Evaluates a two-operand node of an expression tree. Both subtrees are evaluated, left then
 * right, against the same Expression, and the stored operator character picks the arithmetic or
 * comparison applied to the two doubles.
 */
package org.fennetec;

final class BinaryNode extends ExpressionNode {

    /* every operator character that the scanner keeps */
    static final char[] operators = {'+', '-', '*', '/', '%', '^', '<', '>'};

    private final ExpressionNode left;
    private final ExpressionNode right;
    private final char operator;

    public BinaryNode(ExpressionNode left, ExpressionNode right, char operator){
        this.left = left;
        this.right = right;
        this.operator = operator;
    }

    @Override
    public double evaluate(Expression expression){
        double a = this.left.evaluate(expression);
        double b = this.right.evaluate(expression);
        switch (this.operator){
            case '+':
                return a + b;
            case '-':
                return a - b;
            case '*':
                return a * b;
            case '/':
                // Division follows double rules: 1/0 gives Infinity and 0/0 gives NaN, with no
                // exception.
                return a / b;
            case '%':
                // The remainder keeps the sign of a, so -7 % 3 gives -1.0.
                return a % b;
            case '^':
                return Math.pow(a, b);
            case '<':
                // Comparisons give 1 for true and 0 for false.
                return a < b ? 1.0D : 0.0D;
            case '>':
                return a > b ? 1.0D : 0.0D;
            default:
                throw new IllegalStateException("Unknown operator " + this.operator);
        }
    }

    @Override
    public String toString(){
        // Prints fully parenthesised: constants 1 and 2 joined by '+' render as (1.0+2.0).
        return "(" + this.left + this.operator + this.right + ")";
    }
}
