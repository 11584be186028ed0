/*
 * Parses text as a list of durations via ValueParser.parseDurationList, yielding Long values
 * rather than plain parsed longs.
 */
package com.prirevik.common.stats;

import java.util.List;

import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;

final class ListConverter implements Parser<List<Long>> {
    
    public final List<Long> parse(String in) {
        return ValueParser.parseDurationList(in);
    }

    @Override
    public final Class<List<Long>> getType() {
        // Raw List.class is cast because List<Long> has no class literal of its own.
        @SuppressWarnings("rawtypes")
        Class<List> type = List.class;
        @SuppressWarnings("unchecked")
        Class<List<Long>> longListType = (Class) type;
        return longListType;
    }
    
}
