/*
 * Static access to stats files through a FileStatsSource, which is created only when
 * GameHelper.isNotLive() holds at class load. Otherwise loader is null, so callers must guard
 * these calls.
 */
package com.prirevik.voxelgo.game.data;

import com.prirevik.common.serial.GameHelper;

import java.io.Reader;
import java.util.Map;

public final class StatsFiles {
   private static StatsSource loader = GameHelper.isNotLive()?new FileStatsSource():null;

   public static Reader openReader(String fileName) {
      return loader.openReader(fileName);
   }

   public static Map<String, Long> getFileTimestamps() {
      return loader.loadTimestamps();
   }
}
