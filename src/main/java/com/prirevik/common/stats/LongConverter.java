/*
 * Converts text to a Long through ValueParser.parseLong for use as a row, column or cell parser.
 */
package com.prirevik.common.stats;

import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;

final class LongConverter implements Parser<Long> {

    public final Long parse(String in) {
        return Long.valueOf(ValueParser.parseLong(in));
    }

    @Override
    public final Class<Long> getType() {
        return Long.class;
    }
    
}
