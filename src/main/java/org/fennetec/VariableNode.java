package org.fennetec;

final class VariableNode extends ExpressionNode {

    private final String name;

    /**
     * Variable names keep their spelling whatever caseSensitive says, since the expression indexes
     * them by the name as written.
     */
    public VariableNode(String name, boolean caseSensitive){
        this.name = name;
    }

    @Override
    public double evaluate(Expression expression){
        // A variable that was never set reads as 0.
        return expression.getVariable(this.name);
    }

    @Override
    public String toString(){
        return this.name;
    }
}
