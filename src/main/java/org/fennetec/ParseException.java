package org.fennetec;

/**
 * Thrown while parsing an expression that is not well formed.
 */
public class ParseException extends RuntimeException {

    public ParseException(String message, int position){
        super(message + " at position " + position);
    }
}
