package com.prirevik.common.stats;

import java.io.BufferedReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;

import com.prirevik.common.parse.Parser;
import com.prirevik.common.parse.StatsKeys;
import com.prirevik.common.logging.CallerLogFactory;

/**
 * Represents stats in the form of a matrix, with some row keys and some column keys. Each cell in the grid holds its value
 * as text, which is handed to {@link #storeCell} together with the parsed row and column keys.
 *
 * @param <Row> The object type used for row keys
 * @param <Col> The object type used for column keys
 */
public abstract class GeneralStats<Row, Col> {
    private static final Log LOG = CallerLogFactory.getLog();
    
    /** Registers stat classes as they are populated, linking each stat source file with the stats class responsible for it. */
    protected static Map<String, GeneralStats<?, ?>> fileToStatClassMapping = new HashMap<String, GeneralStats<?, ?>>();
    
    /** All files that this class parses contributions from, so that they can be parsed again from a map. */
    protected Set<String> parsedFiles = new HashSet<String>();
    
    /** Interprets the contents of each row key as an object */
    protected Parser<Row> rowConverter;

    /** Interprets the contents of each column key as an object */
    protected Parser<Col> colConverter;
    
    /**
     * Leaves both converters unset.
     */
    @Deprecated
    public GeneralStats() {
    }
    

    /**
     * Both converters must be set before any file is parsed, because fillFromTable calls getType
     * on each.
     */
    public GeneralStats(Parser<Row> rowConverter, Parser<Col> colConverter) {
        this.rowConverter = rowConverter;
        this.colConverter = colConverter;
    }
    
    /**
     * Parses again every known file whose contents are present in the given map of file names to file contents.
     * @param mapping Map of file names to file contents
     * @return whether any file was found in the map
     */
    public boolean loadFromMap(Map<String, String> mapping) {
        // Only paths recorded by parseFile or loadFile are looked up. Other entries in the map are
        // ignored.
        boolean out = false;
        for (String s : this.parsedFiles) {
            String contents = mapping.get(s);
            if (contents != null) {
                // Each file found is parsed in full again, so storeCell runs again for each of its
                // cells.
                parseText(s, contents);
                out = true;
            }
        }
        return out;
    }
    
    /**
     * Loads the given stats file (relative to {@link #getBasePath()}) and fills this matrix with its cells.
     *
     * @param path Path to the file to read stats data from.
     */
    @Deprecated
    protected void loadFile(String path) {
        // The map is static and shared by all stats classes. A later load of the same path
        // replaces the earlier owner.
        fileToStatClassMapping.put(path, this);
        this.parsedFiles.add(path);
        String fullPath = this.getBasePath() + path;
        StatTable<Row, Col> table = new StatTable<Row, Col>();
        StatsKeys.loadTable(fullPath, table.colNames, table.rowNames, table.cellStrings);
        this.fillFromTable(table, path);
    }

    /**
     * Records the path before reading, so loadFromMap can parse it again later. A null reader
     * still records the path but parses nothing, and then neither onParsed nor onParseComplete is
     * called.
     */
    protected final void parseFile(String path, Reader inputStats) {
        fileToStatClassMapping.put(path, this);
        this.parsedFiles.add(path);
        if (inputStats != null) {
            // An existing BufferedReader is reused. Any other reader is wrapped with a 4096-char
            // buffer.
            BufferedReader reader = inputStats instanceof BufferedReader ? (BufferedReader)inputStats : new BufferedReader(inputStats, 4096);
            StatTable<Row, Col> table = new StatTable<Row, Col>();
            StatsKeys.parseTable(path, reader, table.colNames, table.rowNames, table.cellStrings);
            this.fillFromTable(table, path);
        }
    }
    
    protected final void parseText(String path, String data) {
        this.parseFile(path, new StringReader(data));
    }

    /**
     * Gets the base path that this instance should look in for the stats files.
     * @return the path prefix for this class
     */
    protected String getBasePath() {
        return StatsKeys.prefixFor(this.getClass());
    }

    /**
     * Turns header strings into keys, reports unknown and missing keys, then stores every cell
     * whose row and column keys both parsed. onParsed runs before the cells are stored and
     * onParseComplete runs after.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    private void fillFromTable(StatTable<Row, Col> table, String path) {
        // Enum keys are tracked so that any constant missing from the file can be reported
        EnumSet markedCols = this.colConverter.getType().isEnum() ? EnumSet.allOf((Class) this.colConverter.getType()) : null;
        EnumSet markedRows = this.rowConverter.getType().isEnum() ? EnumSet.allOf((Class) this.rowConverter.getType()) : null;
        
        // colObjects stays index-aligned with colNames. An unparseable header leaves null in its
        // slot, and that column is skipped.
        table.colObjects.clear();
        table.colObjects.ensureCapacity(table.colNames.size());
        ArrayList<Row> rowRefs;
        int i;
        int count = table.colNames.size();
        int successful = 0;

        for (int curToken = 0; curToken < count; curToken++) {
            String key = table.colNames.get(curToken);

            Col col;
            try {
                // A parse exception is logged and the key becomes null. A converter that returns
                // null also drops the column, but without a log.
                col = this.colConverter.parse(table.colNames.get(curToken));
            } catch (Exception e) {
                this.logUnknownColumn(path, key);
                col = null;
            }

            if (col != null) {
                ++successful;
                if (markedCols != null) {
                    markedCols.remove(col);
                }
            }

            table.colObjects.add(col);
        }

        // rowObjects is index-aligned with rowNames in the same way. Cells in null rows are never
        // stored.
        table.rowObjects.clear();
        table.rowObjects.ensureCapacity(table.rowNames.size());
        int rowCount = table.rowNames.size();
        int successfulRows = 0;

        for (int curRow = 0; curRow < rowCount; curRow++) {
            String rowKey = table.rowNames.get(curRow);

            Row row;
            try {
                row = this.rowConverter.parse(table.rowNames.get(curRow));
            } catch (Exception e) {
                this.logUnknownRow(path, rowKey);
                row = null;
            }

            if (row != null) {
                ++successfulRows;
                if (markedRows != null) {
                    markedRows.remove(row);
                }
            }

            table.rowObjects.add(row);
        }

        // The counts passed here are the non-null keys only. Example: 5 headers with 1 unparseable
        // gives cols = 4.
        this.onParsed(successfulRows, successful);
        // Each enum constant that no header matched is logged once per file.
        if (markedCols != null && !markedCols.isEmpty()) {
            Iterator index = markedCols.iterator();

            while (index.hasNext()) {
                Object missingCol = index.next();
                this.logMissingColumn(path, (Col) missingCol);
            }
        }

        if (markedRows != null && !markedRows.isEmpty()) {
            Iterator index = markedRows.iterator();

            while (index.hasNext()) {
                Object missingRow = index.next();
                this.logMissingRow(path, (Row) missingRow);
            }
        }

        // count holds i * ncols, the index of the first cell of row i in cellStrings.
        int index1 = 0;
        count = 0;
        rowRefs = table.rowObjects;
        ArrayList<Col> colRefs = table.colObjects;
        ArrayList<String> stringValues = table.cellStrings;
        int nrows = table.rowNames.size();
        int ncols = table.colNames.size();
        i = 0;

        // Cells are stored row by row, ncols entries per row
        while (i < nrows) {
            Row row1 = (Row) rowRefs.get(i);
            if (row1 != null) {
                for (int j = 0; j < ncols; ++j) {
                    Col col1 = (Col)colRefs.get(j);
                    if (col1 != null) {
                        // Example: with 4 columns, row 2, column 1 is cellStrings[8 + 1] =
                        // cellStrings[9].
                        index1 = count + j;
                        String value = stringValues.get(index1);

                        try {
                            // A failing cell is logged and skipped, and the remaining cells are
                            // still stored.
                            this.storeCell(row1, col1, value);
                        } catch (Exception e) {
                            logCellError(e, path, row1, col1, value);
                        }
                    }
                }
            }

            ++i;
            count += ncols;
        }

        // This runs even when no cell was stored.
        this.onParseComplete();
    }

    protected void logMissingRow(String path, Row row) {
        if (row == null) {
            if (LOG.isErrorEnabled()) {
                LOG.error("Could not figure out a row header in " + path + "!");
            }
        } else if (LOG.isErrorEnabled()) {
            LOG.error("Missing row in " + path + ": " + row);
        }
    }

    protected void logMissingColumn(String path, Col col) {
        if (LOG.isErrorEnabled()) {
            LOG.error("Missing column in " + path + ": " + col);
        }
    }

    protected void logUnknownRow(String path, String key) {
        if (LOG.isErrorEnabled()) {
            LOG.error("Unknown row in " + path + ": " + key);
        }
    }

    protected void logUnknownColumn(String path, String key) {
        if (LOG.isErrorEnabled()) {
            LOG.error("Unknown column in " + path + ": " + key);
        }
    }

    private static void logCellError(Exception e, String path, Object row, Object col, String value) {
        if (col == null) {
            if (LOG.isErrorEnabled()) {
                LOG.error("Problem reading in row in " + path + "for row: " + row, e);
            }
        } else if (LOG.isErrorEnabled()) {
            LOG.error(String.format("Problem reading cell in %s for row [%s] and column [%s] with value [%s]", new Object[] { path, row, col, value }), e);
        }

    }

    /**
     * Called after the row and column keys have been parsed and before the cells are stored.
     *
     * @param rows Number of row keys that could be parsed
     * @param cols Number of column keys that could be parsed
     */
    protected void onParsed(int rows, int cols) {
    }

    /**
     * Called at the end of table population/parsing.
     */
    protected void onParseComplete() {
    }

    /**
     * Stores one cell of this matrix.
     *
     * @param rowKey Row key to use for this cell
     * @param colKey Column key to use for this cell
     * @param value Value (text as it appears in the file) to be stored into this matrix cell.
     */
    protected abstract void storeCell(Row rowKey, Col colKey, String value);
}
