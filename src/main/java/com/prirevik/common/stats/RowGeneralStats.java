/*
 * Groups each table row's cells into a column-to-text map and passes every completed row to
 * flushRow. onParsed resets the state, storeCell collects cells and flushes when the row key
 * changes, and onParseComplete flushes the last row.
 */
package com.prirevik.common.stats;

import java.util.HashMap;
import java.util.Map;

import com.prirevik.common.parse.Parser;

public abstract class RowGeneralStats<R, C> extends VGOGeneralStats<R, C> {

    private R currentRow;
    private Map<C, String> rowValues;

    public RowGeneralStats(Parser<R> rowConverter, Parser<C> colConverter) {
        super(rowConverter, colConverter);
    }

    @Override
    protected void onParsed(int rows, int columns) {
        this.currentRow = null;
        this.rowValues = new HashMap<C, String>();
    }

    @Override
    protected final void storeCell(R row, C column, String value) {
        if (this.currentRow == null) {
            this.currentRow = row;
        }
        // Cells arrive row by row; a different row key flushes the values collected so far
        if (this.currentRow != row) {
            // Row keys are compared by identity, so equal but distinct key objects are flushed as
            // separate rows.
            flushRow(this.currentRow, this.rowValues);
            this.rowValues = new HashMap<C, String>();
            this.currentRow = row;
        }
        this.rowValues.put(column, value);
    }

    @Override
    protected final void onParseComplete() {
        // Still null when no cell was stored, for example when every row key failed to parse, so
        // flushRow is not called.
        if (this.currentRow != null) {
            flushRow(this.currentRow, this.rowValues);
            this.currentRow = null;
            this.rowValues = null;
        }
    }

    protected abstract void flushRow(R row, Map<C, String> values);

}
