/*
 * Parses text into an Integer list via ValueParser.parseIntList.
 */
package com.prirevik.common.stats;

import java.util.List;

import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;

final class IntListConverter implements Parser<List<Integer>> {
    
    public final List<Integer> parse(String in) {
        return ValueParser.parseIntList(in);
    }

    @Override
    public final Class<List<Integer>> getType() {
        // List<Integer> has no class literal, so raw List.class is cast unchecked; the element
        // type is lost at runtime.
        @SuppressWarnings("rawtypes")
        Class<List> type = List.class;
        @SuppressWarnings("unchecked")
        Class<List<Integer>> intType = (Class) type;
        return intType;
    }
    
}
