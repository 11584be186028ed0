/*
 * Parses a "key = value" list into a map as soon as it is constructed, starting in the key state.
 * Each value form ends in store, which files the value under currentKey.
 */
package com.prirevik.voxelgo.game.data.quests;

import java.util.HashMap;
import java.util.Map;

final class ValueCollector extends ValueParseContext {
    String currentKey;
    final Map<String, Object> values = new HashMap<String, Object>();


    public ValueCollector(String input) {
        super(input);
        // The values map already exists here, because field initializers run after super().
        this.parse(MapParser.KEY_START_STATE);
    }

    void store(Object obj) {
        // For a repeated key, failParse reports it and the map keeps the first value.
        if (values.containsKey(currentKey)) {
            QuestParser.failParse("Duplicate key: " + currentKey, this);
        } else {
            values.put(currentKey, obj);
        }
    }

    @Override
    protected final void emitString(String value) {
        store(value);
        // After any delimited value the next handler is MAP_END_STATE, which replaces the null
        // nextState the sub-state left behind.
        handler = MapParser.MAP_END_STATE;
    }

    @Override
    protected final void emitNamed(NamedValue v) {
        store(v);
        handler = MapParser.MAP_END_STATE;
    }

    @Override
    protected final void emitLong(long duration) {
        store(duration);
        handler = MapParser.MAP_END_STATE;
    }

    @Override
    protected final void emitExpression(org.fennetec.Expression e) {
        store(e);
        handler = MapParser.MAP_END_STATE;
    }
}
