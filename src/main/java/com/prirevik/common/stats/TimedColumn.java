package com.prirevik.common.stats;

public abstract class TimedColumn<R> {

    /**
     * Set by ColumnDateConverter before any value is stored.
     */
    public long timestamp;

    /**
     * Stores the value found in this column for the given row key.
     * 
     * @param key The row key for whatever the data is.
     * @param str The value entry from that row and this given column
     */
    public abstract void storeValue(R key, String str);

    /**
     * Called when all values have been loaded.
     */
    protected void finish() {
    }
    
}
