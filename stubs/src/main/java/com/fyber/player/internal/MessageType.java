// Stand-in for the offerwall SDK's video player (not on Maven Central).
package com.fyber.player.internal;

/** The player handler's messages, numbered from 1. */
final class MessageType {
    static final int RESUME = 1;
    static final int BUFFERING_START = 2;
    static final int BUFFERING_END = 3;
    static final int PROGRESS_UPDATE = 4;
    static final int STOP = 5;
    static final int PAUSE = 6;
    static final int PLAYBACK_ERROR = 7;
    static final int LOADING_ERROR = 8;
    static final int START = 9;
    static final int TIMEOUT = 10;

    private static final int[] CODES = {RESUME, BUFFERING_START, BUFFERING_END, PROGRESS_UPDATE, STOP, PAUSE,
            PLAYBACK_ERROR, LOADING_ERROR, START, TIMEOUT};

    private MessageType() {
    }

    /** The codes, indexed by Message.what. */
    static int[] codes() {
        return CODES.clone();
    }
}
