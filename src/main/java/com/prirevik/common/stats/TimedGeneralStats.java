/*
 * Holds time-series stats whose column headers are timestamps; each cell goes straight to its
 * column object, which keeps its own values. onParsed clears the set of columns seen, storeCell
 * adds to it, and onParseComplete sorts those columns newest first and calls finish on each, after
 * which findColumnAt can pick the column in effect at a given time. Each parse replaces the sorted
 * list with only the columns that received cells during that parse.
 */
package com.prirevik.common.stats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;

import com.prirevik.common.parse.Parser;
import com.prirevik.common.logging.CallerLogFactory;

/**
 * Table where the column keys are timestamped columns.
 *
 * @param <R>
 * @param <C>
 */
public abstract class TimedGeneralStats<R, C extends TimedColumn<R>> extends VGOGeneralStats {

    private static final Log LOG = CallerLogFactory.getLog();

    private int rowCount;
    /**
     * Keyed by identity, so columns with equal timestamps stay distinct; the values are unused,
     * which makes this an identity set.
     */
    private Map<C, Void> touchedColumns = new IdentityHashMap<C, Void>();
    /**
     * Empty until the first parse completes, so findColumnAt returns null before then.
     */
    private List<C> sortedColumns = Collections.EMPTY_LIST;

    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    protected final void storeCell(Object rowKey, Object colKey, String value) {
        TimedColumn col = (TimedColumn) colKey;
        if (!this.touchedColumns.containsKey(col))
            touchedColumns.put((C) col, (Void) null);
        col.storeValue(rowKey, value);
    }

    public TimedGeneralStats(Parser<R> rowConverter, Parser<C> colConverter) {
        super(rowConverter, colConverter);
    }
    
    /**
     * Columns are sorted newest first, so the first one at or before the given time is returned.
     */
    protected final C findColumnAt(long millis) {
        C found = null;
        for (int i = 0; i < this.sortedColumns.size(); i++) {
            C col = this.sortedColumns.get(i);
            // With columns at 300, 200 and 100, millis 250 skips 300 and returns 200.
            if (col.timestamp <= millis) {
                return col;
            }
        }
        if (this.sortedColumns.isEmpty()) {
            found = null;
        } else {
            assert false;
            found = this.sortedColumns.get(this.sortedColumns.size() - 1);
        }
        return found;
    }

    @Override
    protected final void onParsed(int rows, int cols) {
        super.onParsed(rows, cols);
        this.rowCount = rows;
        this.touchedColumns.clear();
    }

    @Override
    protected final void onParseComplete() {
        ArrayList<C> sorted = new ArrayList<C>(this.touchedColumns.keySet());
        Collections.sort(sorted, new ColumnTimeComparator(this));
        this.sortedColumns = sorted;
        
        // finish runs only after every cell of the parse has been stored.
        for (C c : this.sortedColumns)
            c.finish();
        if (this.sortedColumns.isEmpty())
            LOG.warn("No content columns!");
    }

}
