/*
 * Parses text into a Float list via ValueParser.parseFloatList.
 */
package com.prirevik.common.stats;

import java.util.List;

import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;

final class FloatListConverter implements Parser<List<Float>> {
    
    public final List<Float> parse(String in) {
        return ValueParser.parseFloatList(in);
    }

    @Override
    public final Class<List<Float>> getType() {
        // List<Float> has no class literal, so raw List.class is cast; at runtime it equals the
        // type of every other list converter.
        @SuppressWarnings("rawtypes")
        Class<List> type = List.class;
        @SuppressWarnings("unchecked")
        Class<List<Float>> floatType = (Class) type;
        return floatType;
    }
    
}
