/*
 * Parses text into a Long list via ValueParser.parseLongList, not the duration parser that
 * ListConverter uses.
 */
package com.prirevik.common.stats;

import java.util.List;

import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;

final class LongListConverter implements Parser<List<Long>> {

    public final List<Long> parse(String in) {
        return ValueParser.parseLongList(in);
    }

    @Override
    public final Class<List<Long>> getType() {
        // Raw List.class is cast, since List<Long> has no class literal.
        @SuppressWarnings("rawtypes")
        Class<List> type = List.class;
        @SuppressWarnings("unchecked")
        Class<List<Long>> longType = (Class) type;
        return longType;
    }
    
}
