/*
 * Converts text to an Integer through ValueParser.parseInt; being public, it can serve as a
 * converter outside this package.
 */
package com.prirevik.common.stats;

import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;

public final class IntegerConverter implements Parser<Integer> {

    public final Integer parse(String in) {
        return Integer.valueOf(ValueParser.parseInt(in));
    }

    @Override
    public final Class<Integer> getType() {
        return Integer.class;
    }
}
