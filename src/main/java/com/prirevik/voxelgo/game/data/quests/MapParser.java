package com.prirevik.voxelgo.game.data.quests;

import java.util.Map;

/**
 * A Parser that accepts a comma separated string of key/value pair assignments
 * and collects the values into a Map according to the assignment.
 */
public abstract class MapParser extends ParserStates {
    /**
     * These handlers are shared by every parse; per-parse state, such as currentKey, lives in the
     * ValueCollector.
     */
    static final CharHandler KEY_START_STATE = new MapKeyStartState();
    static final CharHandler KEY_STATE = new MapKeyState();
    static final CharHandler VALUE_START_STATE = new ExpectEqualsState();
    static final CharHandler VALUE_STATE = new ExpectValueState();
    static final CharHandler VALUE_END_STATE = new NumberLiteralState();
    static final CharHandler ENTRY_END_STATE = new MapIdentifierState();
    static final CharHandler MAP_END_STATE = new ExpectSeparatorState();

    /**
     * Takes a String object describing a comma separated list
     * of key/value assignments and builds a Map out of those
     * assignments.
     *
     * @param input The input string.
     * @return The Map, with values mapped by string keys.
     */
    public static final Map<String,Object> parse(String input) {
        // The collector parses in its constructor, so the map is complete on return.
        return new ValueCollector(input).values;
    }
}
