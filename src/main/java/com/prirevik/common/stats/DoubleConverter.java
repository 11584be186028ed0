/*
 * Wraps ValueParser.parseDouble as a Parser so stats tables can turn key or cell text into Double
 * values.
 */
package com.prirevik.common.stats;

import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;

final class DoubleConverter implements Parser<Double> {
    
    public final Double parse(String in) {
        return Double.valueOf(ValueParser.parseDouble(in));
    }

    @Override
    public final Class<Double> getType() {
        return Double.class;
    }
    
}
