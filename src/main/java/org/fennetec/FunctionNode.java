/*
 * Applies a named one-argument function to the value of its single child. The child is evaluated
 * first, then the string switch matches the name exactly and case-sensitively and selects
 * negation, a java.lang.Math call or a random draw. The index constructor maps into functionNames,
 * so index 0 gives abs and 11 gives rand.
 */
package org.fennetec;

/**
 * A one-argument function, or unary minus under the name "-".
 */
final class FunctionNode extends ExpressionNode {

    /* lower-case names that the scanner recognises as functions */
    static final String[] functionNames = {"abs", "sqrt", "floor", "ceil", "round", "exp", "ln", "log", "sin", "cos", "tan", "rand"};

    private final ExpressionNode argument;
    private final String name;

    public FunctionNode(ExpressionNode argument, String name){
        this.argument = argument;
        this.name = name;
    }

    public FunctionNode(ExpressionNode argument, int index){
        this(argument, functionNames[index]);
    }

    @Override
    public double evaluate(Expression expression){
        double x = this.argument.evaluate(expression);
        switch (this.name){
            case "-":
                return -x;
            case "abs":
                return Math.abs(x);
            case "sqrt":
                return Math.sqrt(x);
            case "floor":
                return Math.floor(x);
            case "ceil":
                return Math.ceil(x);
            case "round":
                // Math.round returns a long that widens back to double, and halves round up: 2.5
                // gives 3.0 and -2.5 gives -2.0.
                return Math.round(x);
            case "exp":
                return Math.exp(x);
            case "ln":
                // ln is the natural logarithm and log is base ten, so log(100) gives 2.0.
                return Math.log(x);
            case "log":
                return Math.log10(x);
            case "sin":
                return Math.sin(x);
            case "cos":
                return Math.cos(x);
            case "tan":
                return Math.tan(x);
            case "rand":
                // A uniform draw from [0, x) using the expression's random source.
                return expression.getRandom().nextDouble() * x;
            default:
                throw new IllegalStateException("Unknown function " + this.name);
        }
    }

    @Override
    public String toString(){
        return this.name + "(" + this.argument + ")";
    }
}
