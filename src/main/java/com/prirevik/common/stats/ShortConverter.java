/*
 * Parses text into a Short by way of an int, failing with NumberFormatException outside
 * -32768..32767.
 */
package com.prirevik.common.stats;

import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;

final class ShortConverter implements Parser<Short> {

    public final Short parse(String in) {
        int i = ValueParser.parseInt(in);
        // Checked before the cast, which would otherwise silently turn 40000 into -25536.
        if (i > Short.MAX_VALUE || i < Short.MIN_VALUE)
            throw new NumberFormatException("Value is outside the valid range of short!");
        return Short.valueOf((short) i);
    }

    @Override
    public final Class<Short> getType() {
        return Short.class;
    }
    
}
