/*
 * Wraps ValueParser.parseFloat as a Parser, turning stats key or cell text into Float values.
 */
package com.prirevik.common.stats;

import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;

final class FloatConverter implements Parser<Float> {

    public final Float parse(String in) {
        return Float.valueOf(ValueParser.parseFloat(in));
    }

    @Override
    public final Class<Float> getType() {
        return Float.class;
    }
    
}
