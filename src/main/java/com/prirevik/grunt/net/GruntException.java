package com.prirevik.grunt.net;

/**
 * Base of the exceptions of the game server client: what setting up listeners or using the
 * connection can throw.
 */
public class GruntException extends Exception {
    public GruntException(String message) {
        super(message);
    }

    public GruntException(String message, Throwable cause) {
        super(message, cause);
    }
}
