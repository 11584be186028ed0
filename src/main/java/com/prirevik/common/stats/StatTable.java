/*
 * Holds one parsed stats file: column and row names, cell text stored row by row, and the key
 * objects parsed from those names.
 */
package com.prirevik.common.stats;

import java.util.ArrayList;

public final class StatTable<Row, Col> {
    public ArrayList<String> colNames;
    public ArrayList<String> rowNames;
    public ArrayList<String> cellStrings;
    public ArrayList<Col> colObjects;
    public ArrayList<Row> rowObjects;

    protected StatTable() {
        this.colNames = new ArrayList<String>(30);
        this.rowNames = new ArrayList<String>(300);
        // 9000 matches 300 rows times 30 columns.
        this.cellStrings = new ArrayList<String>(9000);
        this.colObjects = new ArrayList<Col>(30);
        this.rowObjects = new ArrayList<Row>(300);
    }
}
