/*
 * Loads its stats at construction, reading the given path through VGOGeneralStats.openReader.
 */
package com.prirevik.common.stats;

public class VGOConstantStats<C> extends ConstantStats<C> {

    public VGOConstantStats(String path, Class<C> colType) {
        super(colType);
        this.parseFile(path, VGOGeneralStats.openReader(path));
    }

}
