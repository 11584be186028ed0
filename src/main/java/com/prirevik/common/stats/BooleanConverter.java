/*
 * Converts text to Boolean; only "true", ignoring case, yields true, and any other text or null
 * yields false.
 */
package com.prirevik.common.stats;

import com.prirevik.common.parse.Parser;

final class BooleanConverter implements Parser<Boolean> {

    public final Boolean parse(String in) {
        return Boolean.valueOf(Boolean.parseBoolean(in));
    }

    @Override
    public final Class<Boolean> getType() {
        return Boolean.class;
    }
    
}
