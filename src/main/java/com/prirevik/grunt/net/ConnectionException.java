package com.prirevik.grunt.net;

/** The connection to the game server could not be opened or used. */
public class ConnectionException extends GruntException {
    public ConnectionException(String message) {
        super(message);
    }

    public ConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
