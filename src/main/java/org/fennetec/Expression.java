/*
 * Parses an arithmetic expression string into a tree of ExpressionNode objects and evaluates it
 * using per-variable values. The constructor only filters the text. The recursive-descent parser
 * runs lazily on the first call to setVariable, evaluate, formatExpression or getVariableNames,
 * and the tree is cached in root. nextToken keeps one token of lookahead in the token field for
 * the parse methods, which run from lowest precedence (comparison) down to primaries and powers.
 * Variable names get slots while tokenizing, and the values and defined arrays are sized from
 * those slots once parsing succeeds.
 */
package org.fennetec;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class Expression {

    private Random random;
    private Token token;
    /**
     * Next free slot for a new variable name; it always equals the number of entries in
     * variableIndices.
     */
    private int nextVariableIndex;
    /**
     * Parsed tree, null until parse finishes without an exception; once set it is reused and never
     * rebuilt.
     */
    private ExpressionNode root;
    private int position;
    private boolean caseSensitive;
    private HashSet functionsUsed;
    /**
     * Maps each variable name, spelled exactly as in the input, to its slot in values and defined.
     */
    private Map<String, Integer> variableIndices;
    private double[] values;
    private boolean[] defined;
    /**
     * Filtered characters ending in '@'. The number and identifier scanning loops stop at that
     * marker because '@' is neither a digit, a dot nor an identifier character.
     */
    private char[] input;

    public Expression(String expression){
        this(expression, false);
    }

    private Expression(String expression, boolean caseSensitive){
        this.input = this.prepareInput(expression);
        this.root = null;
        this.position = 0;
        this.caseSensitive = false;
        this.functionsUsed = new HashSet();
        this.variableIndices = new HashMap();
        // Each expression starts with its own Random, which setRandom can replace.
        this.random = new Random();
    }

    // Keeps only recognised characters and appends the '@' end marker.
    private char[] prepareInput(String expression){
        // Whitespace and any character outside the four accepted classes are dropped, so "(a b)"
        // becomes "(ab)@" and the variable is named ab.
        char[] source = expression.toCharArray();
        // One extra cell leaves room for the marker even when every character is kept.
        char[] filtered = new char[source.length + 1];
        int length = 0;
        for (int index = 0; index < source.length; ++index){
            char ch = source[index];
            if (isNumeric(ch) || isOperator(ch) || isIdentifierChar(ch) || isParenthesis(ch)){
                filtered[length++] = ch;
            }
        }
        filtered[length] = '@';
        return filtered;
    }

    /**
     * Tries the parse at most until it succeeds. The first token is read, the whole input is
     * parsed as a comparison, and anything left other than the end marker is an error; for example
     * "1)" stops at ')' and throws.
     */
    private ExpressionNode parse(){
        if (this.root == null){
            this.position = 0;
            // Clearing the token before the first read keeps nextToken from treating a stale
            // number token, left by an earlier failed parse, as the start of an implicit
            // multiplication.
            this.token = null;
            this.token = this.nextToken();
            ExpressionNode parsed = this.parseComparison();
            if (!isEndMarker(this.token.getType())){
                throw new ParseException("Expecting operator or end of input", this.position);
            } else {
                // The arrays can only be sized now because variable slots are handed out during
                // tokenizing; defined starts all false.
                this.values = new double[this.variableIndices.size()];
                this.defined = new boolean[this.variableIndices.size()];
                this.root = parsed;
                return this.root;
            }
        } else {
            return this.root;
        }
    }

    private static boolean isNumeric(char ch){
        // 48 to 57 are the ASCII digits; the dot is accepted too, so decimals scan as one piece.
        return ch >= 48 && ch <= 57 || ch == '.';
    }

    private static boolean isOperator(char ch){
        boolean found = false;
        for (int i = 0; i < BinaryNode.operators.length; ++i){
            if (ch == BinaryNode.operators[i]){
                found = true;
                break;
            }
        }
        return found;
    }

    private static boolean isIdentifierChar(char ch){
        // ASCII A-Z (65-90), a-z (97-122) and underscore (95).
        return ch >= 65 && ch <= 90 || ch >= 97 && ch <= 122 || ch == 95;
    }

    private static boolean isParenthesis(char ch){
        return ch == 40 || ch == 41;
    }

    private static boolean isEndMarker(char ch){
        return ch == '@';
    }

    /**
     * Reads one token starting at position and advances past it, except for the synthetic '*'
     * below. The type is 'n' for a number or constant, 'x' for a variable, 'f' for a function, and
     * otherwise the operator, parenthesis or '@' character itself.
     */
    private Token nextToken(){
        // A number directly followed by a variable or function means an implicit multiplication.
        boolean implicitMultiplication = false;
        // The next token is read ahead and position is restored. For "2x", the call after the 2
        // returns '*' without moving, and the call after that reads x.
        if (this.token != null && this.token.getType() == 'n'){
            // Nulling the token stops the look-ahead call from peeking again itself. The
            // look-ahead may already register a variable name, which does no harm because a name
            // is added only once.
            this.token = null;
            int savedPosition = this.position;
            Token following = this.nextToken();
            this.position = savedPosition;
            if (following.getType() == 'x' || following.getType() == 'f'){
                implicitMultiplication = true;
            }
        }
        Token result; //return value
        if (implicitMultiplication){
            result = new Token(this, '*');
        } else if (isOperator(this.input[this.position]) || isParenthesis(this.input[this.position]) || isEndMarker(this.input[this.position])){
            result = new Token(this, this.input[this.position++]);
        } else {
            int start;
            if (isNumeric(this.input[this.position])){
                start = this.position;
                ++this.position;
                while (isNumeric(this.input[this.position])){
                    ++this.position;
                }
                // 101 is 'e'. The exponent is taken only when a '-' or a digit follows, as in
                // "1e-5" or "1e5". In "2ex" the 'e' stays unread and begins the identifier ex.
                if (Character.toLowerCase(this.input[this.position]) == 101){
                    if (this.input[this.position + 1] == 45 || isNumeric(this.input[this.position + 1])){
                        this.position += 2;
                    }
                    while (isNumeric(this.input[this.position])){
                        ++this.position;
                    }
                }
                String text = new String(this.input, start, this.position - start);
                double number;
                try {
                    // Digits and dots are scanned greedily, so "1.2.3" is read as one piece;
                    // Double.valueOf rejects it, which becomes a ParseException.
                    number = Double.valueOf(text);
                } catch (NumberFormatException e){
                    throw new ParseException("Invalid number: " + text, this.position);
                }
                result = new Token(this, 'n', number);
            } else {
                if (!isIdentifierChar(this.input[this.position])){
                    throw new ParseException("Unrecognized identifier", this.position);
                }
                start = this.position;
                ++this.position;
                // After the first character, digits belong to the name, so "x2" is one variable,
                // not x times 2.
                while (isIdentifierChar(this.input[this.position]) || isNumeric(this.input[this.position])){
                    ++this.position;
                }
                String name = new String(this.input, start, this.position - start);
                // Function and constant names match in any case. Locale.US keeps the lowercasing
                // independent of the default locale.
                String lowerName = name.toLowerCase(Locale.US);
                int index;
                // Functions are checked before constants and variables, so a name found in
                // FunctionNode.functionNames never becomes a variable.
                for (index = 0; index < FunctionNode.functionNames.length; ++index){
                    if (lowerName.equals(FunctionNode.functionNames[index])){
                        this.functionsUsed.add(FunctionNode.functionNames[index]);
                        return new Token(this, 'f', index);
                    }
                }
                for (index = 0; index < ConstantNode.constantNames.length; ++index){
                    if (lowerName.equals(ConstantNode.constantNames[index])){
                        // A constant is a number token that carries its table index instead of a
                        // value; parsePrimary tells the two apart by an index of zero or more.
                        return new Token(this, 'n', index);
                    }
                }
                // The key keeps the original spelling, so X and x get separate slots.
                if (!this.variableIndices.containsKey(name)){
                    this.variableIndices.put(name, this.nextVariableIndex++);
                }
                result = new Token(this, 'x', name);
            }
        }
        return result;
    }

    /**
     * Lowest precedence: at most one '>' (62) or '<' (60) between two sums. In "a<b<c" the second
     * '<' is left over, so parse throws.
     */
    private ExpressionNode parseComparison(){
        ExpressionNode node = this.parseAdditive();
        if (this.token.getType() == 62 || this.token.getType() == 60){
            char operator = this.token.getType();
            this.token = this.nextToken();
            node = new BinaryNode(node, this.parseAdditive(), operator);
        }
        return node;
    }

    private ExpressionNode parseAdditive(){
        ExpressionNode node;
        char operator;
        // 43 and 45 are '+' and '-'. The loop builds a left-leaning tree, so "5-2-1" becomes
        // (5-2)-1, which is 2.
        for (node = this.parseMultiplication(); this.token.getType() == 43 || this.token.getType() == 45; node = new BinaryNode(node, this.parseMultiplication(), operator)){
            operator = this.token.getType();
            this.token = this.nextToken();
        }
        return node;
    }

    private ExpressionNode parseMultiplication(){
        ExpressionNode node;
        // 42 is '*'. Multiplication, division (47) and modulo (37) each have their own level, so
        // '/' binds tighter than '*', and '%' tighter than both: "a*b/c" becomes a*(b/c).
        for (node = this.parseDivision(); this.token.getType() == 42; node = new BinaryNode(node, this.parseDivision(), '*')){
            this.token = this.nextToken();
        }
        return node;
    }

    private ExpressionNode parseDivision(){
        ExpressionNode node;
        for (node = this.parseModulo(); this.token.getType() == 47; node = new BinaryNode(node, this.parseModulo(), '/')){
            this.token = this.nextToken();
        }
        return node;
    }

    private ExpressionNode parseModulo(){
        ExpressionNode node;
        for (node = this.parseUnary(); this.token.getType() == 37; node = new BinaryNode(node, this.parseUnary(), '%')){
            this.token = this.nextToken();
        }
        return node;
    }

    private ExpressionNode parseUnary(){
        ExpressionNode node;
        // A leading '-' (45) wraps the following primary, power included, in a negation node, so
        // "-x^2" means -(x^2). Only one minus is accepted: in "--x" the second '-' reaches
        // parsePrimary and throws.
        if (this.token.getType() == 45){
            this.token = this.nextToken();
            node = new FunctionNode(this.parsePrimary(), "-");
        } else {
            node = this.parsePrimary();
        }
        return node;
    }

    private ExpressionNode parsePrimary(){
        ExpressionNode node;
        switch (this.token.getType()){
            case '(':
                this.token = this.nextToken();
                node = this.parseComparison();
                if (this.token.getType() == 41){
                    this.token = this.nextToken();
                    break;
                } else {
                    throw new ParseException("Semantic Error, expected ')'", this.position);
                }
            case 'f':
                // The function index must be read before the token is replaced. Parentheses around
                // exactly one argument are required, and that argument is parsed from the
                // comparison level.
                int functionIndex = this.token.index;
                this.token = this.nextToken();
                if (this.token.getType() != 40){
                    throw new ParseException("Semantic Error, expected '('", this.position);
                }
                this.token = this.nextToken();
                ExpressionNode argument = this.parseComparison();
                if (this.token.getType() != 41){
                    throw new ParseException("Semantic Error, expected ')'", this.position);
                }
                this.token = this.nextToken();
                node = new FunctionNode(argument, functionIndex);
                break;
            case 'n':
                double number = this.token.number;
                int constantIndex = this.token.index;
                this.token = this.nextToken();
                if (constantIndex >= 0){
                    node = new ConstantNode(constantIndex);
                } else {
                    node = new ConstantNode(number);
                }
                break;
            case 'x':
                String variableName = this.token.name;
                this.token = this.nextToken();
                node = new VariableNode(variableName, this.caseSensitive);
                break;
            default:
                throw new ParseException("Semantic Error, expected function or variable or constant or '('", this.position);
        }
        // 94 is '^'. The right operand comes from a recursive parsePrimary call, so powers group
        // to the right: "2^3^2" is 2^(3^2). A signed exponent such as "2^-1" throws, because '-'
        // is not a primary.
        if (this.token.getType() == 94){
            this.token = this.nextToken();
            node = new BinaryNode(node, this.parsePrimary(), '^');
        }
        return node;
    }

    public final void setVariable(String name, double value){
        // Parsing first guarantees that the arrays exist; a name that does not occur in the
        // expression is ignored.
        this.parse();
        if (this.variableIndices.containsKey(name)){
            this.values[this.variableIndices.get(name)] = value;
            this.defined[this.variableIndices.get(name)] = true;
        }
    }

    public final double getVariable(String name){
        // Does not parse. Before the first parse no names are registered, so every name reads as
        // 0.0, as does any unknown name.
        double value = 0.0D;
        if (this.variableIndices.containsKey(name)){
            value = this.values[this.variableIndices.get(name)];
        }
        return value;
    }

    public final boolean isDefined(String name){
        // Like getVariable this does not parse, so it is false until the expression has been
        // parsed and the variable set.
        boolean result = false;
        if (this.variableIndices.containsKey(name)){
            result = this.defined[this.variableIndices.get(name)];
        }
        return result;
    }

    public final double evaluate(){
        this.parse();
        return this.root.evaluate(this);
    }

    public final String formatExpression(){
        this.parse();
        return this.root.toString();
    }

    // The one-letter names the loot behaviours call (g is this class's obfuscated name).

    public final Set<String> getVariableNames(){
        // Returns the map's key set, so names come in HashMap order, not in order of appearance.
        this.parse();
        return this.variableIndices.keySet();
    }

    public final Random getRandom(){
        return this.random;
    }

    public final void setRandom(Random random){
        this.random = random;
    }
}
