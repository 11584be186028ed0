package com.prirevik.common.stats;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Support for shard-based loading of stats. The set of all shards is the files of the naming pattern
 * &lt;prefix&gt;.&lt;index&gt;.tab, and the selected shard is loaded into a single {@link VGOGeneralStats} instance.
 *
 * @param <S> The stat table type that will hold the data for this shard.
 */
public class ShardStats<S extends VGOGeneralStats> {

    private static final Log LOG = LogFactory.getLog(ShardStats.class);

    /**
     * Starts at -1, so no shard counts as loaded before the first call.
     */
    private int lastIndex = -1;
    private final S stats;
    private String prefix;

    public ShardStats(String statsPrefix, S stats) {
        this.prefix = statsPrefix;
        this.stats = stats;
    }

    /**
     * Loads the stats file for the given shard index. The file name is the prefix of this instance, then the shardIndex, and
     * then &quot;tab&quot;, joined by dots. If the map holds no contents for that file, the file itself is loaded, unless the
     * index is the same as the last one.
     * 
     * @param shardIndex The new index of the shard to load.
     * @param statsMapping Map of file names to file contents.
     */
    public void loadShard(int shardIndex, Map<String, String> statsMapping) {
        // Example: prefix "items" and index 3 give "items.3.tab".
        String fileName = String.format("%s.%d.%s", new Object[] { this.prefix, Integer.valueOf(shardIndex), "tab" });

        String contents = statsMapping.get(fileName);
        if (contents == null) {
            // Only a file load is skipped for a repeated index. Contents from the map are always
            // parsed again.
            if (this.lastIndex == shardIndex)
                return; // This shard was already loaded

            this.stats.loadFile(fileName);
        } else
            this.stats.parseText(fileName, contents);
        // Updated only after the shard has been parsed.
        this.lastIndex = shardIndex;
    }

    public final S getStats() {
        return this.stats;
    }

}
