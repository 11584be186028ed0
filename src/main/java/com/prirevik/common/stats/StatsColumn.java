package com.prirevik.common.stats;

/**
 * A timed column of a table keyed by strings: parseValue takes each row's cell, and validate runs
 * once the column holds all of its cells. columnKey names the column in log lines (its start
 * time).
 */
public abstract class StatsColumn extends TimedColumn<String> {

    protected long columnKey;

    public abstract void parseValue(Object parsed, String rawValue);

    @Override
    public final void storeValue(String key, String str) {
        parseValue(key, str);
    }

    protected void validate() {
    }

    @Override
    protected final void finish() {
        columnKey = timestamp;
        validate();
    }
}
