/*
 * Source of stats data: readers by file name, and a map of long values per file name.
 */
package com.prirevik.voxelgo.game.data;

import java.io.Reader;
import java.util.Map;

public abstract class StatsSource {
   public abstract Reader openReader(String fileName);

   public abstract Map<String, Long> loadTimestamps();
}
