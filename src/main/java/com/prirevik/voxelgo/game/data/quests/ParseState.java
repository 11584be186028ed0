package com.prirevik.voxelgo.game.data.quests;

/**
 * States of the hand-written scanners: a bracketed group (parameter list or extra data) is read
 * NORMAL, inside a quoted string, or just after a backslash in one; a reward string is read
 * through its quantity and type.
 */
final class ParseState {
    static final int NORMAL = 0;
    /** A group starts outside any quote. */
    static final int GROUP = NORMAL;
    static final int IN_QUOTE = 1;
    static final int ESCAPE = 2;

    static final int START = 0;
    static final int QUANTITY = 1;
    static final int EXPRESSION = 2;
    static final int AFTER_QUANTITY = 3;
    static final int TYPE = 4;
    static final int AFTER_TYPE = 5;

    private ParseState() {
    }
}
