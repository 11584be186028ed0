/*
 * Holds one lexical unit from Expression's tokenizer: a type character and, depending on its kind,
 * a number, a table index or a variable name. Payload fields a token does not use keep the
 * defaults NaN, -1 and null.
 */
package org.fennetec;

final class Token {
    public double number;
    private char type;
    public int index;
    public String name;

    public Token(Expression expression, char type){
        this.number = Double.NaN;
        this.index = -1;
        this.name = null;
        this.type = type;
    }

    public Token(Expression expression, char type, double number){
        this.number = Double.NaN;
        this.index = -1;
        this.name = null;
        this.type = 'n';
        this.number = number;
    }

    /**
     * Serves both functions and constants; the index points into the matching name table.
     */
    public Token(Expression expression, char type, int index){
        this.number = Double.NaN;
        this.index = -1;
        this.name = null;
        this.type = type;
        this.index = index;
    }

    public Token(Expression expression, char type, String name){
        this.number = Double.NaN;
        this.index = -1;
        this.name = null;
        this.type = 'x';
        this.name = name;
    }

    public final char getType(){
        return this.type;
    }
}
