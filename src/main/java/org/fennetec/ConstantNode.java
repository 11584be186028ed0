/*
 * A leaf of the expression tree holding a fixed double, built from a literal or from an index into
 * the parallel name and value arrays; it ignores the Expression it is given.
 */
package org.fennetec;

/**
 * A number literal, or a named constant.
 */
final class ConstantNode extends ExpressionNode {

    /* lower-case names that the scanner recognises as constants */
    static final String[] constantNames = {"pi", "e"};
    private static final double[] constantValues = {Math.PI, Math.E};

    private final double value;
    private final String name;

    /**
     * The index must be 0 or 1; index 1 gives e with Math.E.
     */
    public ConstantNode(int index){
        this.value = constantValues[index];
        this.name = constantNames[index];
    }

    public ConstantNode(double value){
        this.value = value;
        this.name = null;
    }

    @Override
    public double evaluate(Expression expression){
        return this.value;
    }

    @Override
    public String toString(){
        return this.name != null ? this.name : String.valueOf(this.value);
    }
}
