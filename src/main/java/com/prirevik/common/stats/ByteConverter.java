/*
 * Parses text into a Byte by way of an int, failing with NumberFormatException outside the byte
 * range.
 */
package com.prirevik.common.stats;

import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;

final class ByteConverter implements Parser<Byte> {

    public final Byte parse(String in) {
        int i = ValueParser.parseInt(in);
        // Checked before the cast, which would otherwise silently turn 200 into -56.
        if (i > Byte.MAX_VALUE || i < Byte.MIN_VALUE)
            throw new NumberFormatException("Value is outside the valid range of byte!");
        return Byte.valueOf((byte) i);
    }

    @Override
    public final Class<Byte> getType() {
        return Byte.class;
    }
    
}
