package com.prirevik.common.stats;

import java.io.Reader;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.logging.Log;

import com.prirevik.common.parse.Parser;
import com.prirevik.common.logging.CallerLogFactory;
import com.prirevik.voxelgo.game.data.StatsFiles;

/**
 * A superclass for game stats whose files are read through {@link StatsFiles}.
 *
 * @param <Row>
 * @param <Col>
 */
public abstract class VGOGeneralStats<Row, Col> extends GeneralStats<Row, Col> {

    private static final Log LOG = CallerLogFactory.getLog();
    
    /**
     * A public static shared by every instance and thread.
     */
    public static boolean DUMP_STACK = true;

    public static final AtomicLong count = new AtomicLong(0L);
    public static final AtomicLong totalTime = new AtomicLong(0L);
    public static final AtomicLong totalLoadingTime = new AtomicLong(0L);
    public static final AtomicLong totalParsingTime = new AtomicLong(0L);
    
    public VGOGeneralStats(Parser<Row> rowConverter, Parser<Col> colConverter) {
        super(rowConverter, colConverter);
    }
    
    /**
     * Opens a reader on the given stats file.
     * @param path Path of the stats file
     */
    public static Reader openReader(String path) {
        // Delegates to StatsFiles. The returned reader is passed to parseFile by callers.
        return StatsFiles.openReader(path);
    }

    /**
     * Reads the path as given through StatsFiles, with no getBasePath prefix. parseFile then
     * registers the path for loadFromMap.
     */
    @Override
    protected final void loadFile(String path) {
        Reader reader = StatsFiles.openReader(path);
        this.parseFile(path, reader);
    }

}
