package com.prirevik.common.parse;

import com.prirevik.common.stats.IntegerConverter;

/**
 * Turns the text of a table key or cell into a value of type T. A text it can't read throws.
 *
 * @param <T> the type of value read
 */
public interface Parser<T> {
    /** Reads whole numbers, such as the row numbers of a table. */
    Parser<Integer> INTEGER = new IntegerConverter();

    /** Keeps the text as it is, such as the names in the first column of a table. */
    Parser<String> STRING = new Parser<String>() {
        @Override
        public String parse(String text) {
            return text;
        }

        @Override
        public Class<String> getType() {
            return String.class;
        }
    };

    /** INTEGER under the names the stats tables use for their row numbers. */
    Parser<Integer> DEFAULT = INTEGER;
    Parser<Integer> INSTANCE = INTEGER;
    Parser<Integer> PARSER = INTEGER;
    Parser<Integer> PLAIN_TAB = INTEGER;
    Parser<Integer> defaultParser = INTEGER;

    /** STRING under the names the stats tables use for their named rows. */
    Parser<String> QUOTED_TAB = STRING;
    Parser<String> ALTERNATE = STRING;

    T parse(String text);

    /** The class of the values read; for an enum, its constants are the keys a table must hold. */
    Class<T> getType();
}
