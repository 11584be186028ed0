/*
 * Converts text to a Long via ValueParser.parseDuration, unlike LongConverter, which uses
 * parseLong for the same type.
 */
package com.prirevik.common.stats;

import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;

final class ParsedLongConverter implements Parser<Long> {
    
    public final Long parse(String in) {
        return Long.valueOf(ValueParser.parseDuration(in));
    }

    @Override
    public final Class<Long> getType() {
        return Long.class;
    }
    
}
