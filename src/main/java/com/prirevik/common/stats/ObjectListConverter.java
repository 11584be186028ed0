/*
 * Parses text with ValueParser.parseDoubleList and returns that list under the List<Object> type.
 */
package com.prirevik.common.stats;

import java.util.List;

import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;

final class ObjectListConverter implements Parser<List<Object>> {

    public final List<Object> parse(String in) {
        // The raw cast drops the element type, so the list from parseDoubleList can be returned as
        // List<Object>.
        return (List) ValueParser.parseDoubleList(in);
    }

    @Override
    public final Class<List<Object>> getType() {
        @SuppressWarnings("rawtypes")
        Class<List> type = List.class;
        @SuppressWarnings("unchecked")
        Class<List<Object>> strListType = (Class) type;
        return strListType;
    }
    
}
