package com.prirevik.voxelgo.game.data.quests;

import java.util.List;

/**
 * A Parser that accepts a comma separated string of literal values and
 * collects them into a List.
 */
public abstract class ListParser extends ParserStates {
    /**
     * These handlers hold no fields and are shared by every parse; per-parse state lives in the
     * cursor.
     */
    static final CharHandler VALUE_START_STATE = new ListValueStartState();
    static final CharHandler NUMBER_STATE = new NumberState();
    static final CharHandler IDENTIFIER_STATE = new IdentifierState();
    static final CharHandler AFTER_VALUE_STATE = new ListEndState();

    /**
     * Takes a String object describing a comma separated list
     * of literal values and builds a List out of those values.
     *
     * @param input The input string.
     * @return The List of parsed values, in order.
     */
    public static final List<Object> parse(String input) {
        // The collector parses in its constructor, so the list is complete on return.
        return new ListValueCollector(input).values;
    }
}
