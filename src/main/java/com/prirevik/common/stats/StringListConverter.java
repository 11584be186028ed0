/*
 * Parses text into a String list via ValueParser.parseStringList.
 */
package com.prirevik.common.stats;

import java.util.List;

import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;

final class StringListConverter implements Parser<List<String>> {

    public final List<String> parse(String in) {
        return ValueParser.parseStringList(in);
    }

    @Override
    public final Class<List<String>> getType() {
        // List<String> has no class literal, so raw List.class is cast; the element type is lost
        // at runtime.
        @SuppressWarnings("rawtypes")
        Class<List> type = List.class;
        @SuppressWarnings("unchecked")
        Class<List<String>> strListType = (Class) type;
        return strListType;
    }
    
}
