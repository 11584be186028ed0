package org.fennetec;

/**
 * Thrown while parsing an expression that is not well formed.
 */
public class ParseException2 extends RuntimeException {

    public ParseException2(String message, int position){
        super(message + " at position " + position);
    }
}
