/*
 * Abstract per-level stats table whose rows are PowerLevelColumn values and whose columns are
 * constants of the enum Col. The parent calls storeCell for each cell. storeCell turns the row
 * into its level number and hands the level, the column and the raw text to the subclass's
 * loadValue.
 */
package com.prirevik.voxelgo.game.data;

import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.serial.GameHelper;

public abstract class BaseStats<Col extends Enum<Col>> extends VGOGeneralStats {
   public int maxLevel;

   @Override
   protected final void storeCell(Object rc, Object cc, String value) {
      PowerLevelColumn rcr = (PowerLevelColumn)rc;
      Enum column = (Enum)cc;
      this.loadValue(rcr.getLevel(), (Col)column, value);
   }

   protected abstract void loadValue(int level, Col column, String value);

   @Override
   protected final void logMissingRow(String key, Object r) {
      PowerLevelColumn rcr = (PowerLevelColumn)r;
      // Only rows up to the configured maximum level are kept; level 0 is skipped.
      if(rcr.getLevel() <= this.maxLevel && rcr.getLevel() != 0) {
         super.logMissingRow(key, rcr);
      }

   }

   private BaseStats(Class<Col> cc) {
      super(new ClassRef<>(PowerLevelColumn.class), new ClassRef<>(cc));
   }

   public BaseStats(int maxLevel, Class<Col> cc) {
      this(cc);
      this.maxLevel = maxLevel;
   }

   /**
    * The String form looks up a PowerLevelColumn by name, with ONE passed as the fallback, and
    * uses that constant's level as maxLevel.
    */
   public BaseStats(String maxLevel, Class<Col> cc) {
      this(GameHelper.enumByName(PowerLevelColumn.class, maxLevel, PowerLevelColumn.ONE).getLevel(), cc);
   }
}
