package com.prirevik.voxelgo.game.data;

/**
 * Keys of the level tables: the rows ZERO to TWENTY stand for the levels 0 to 20 (such as the VIP
 * levels of vipstats.tab); MIN_PLAYER_LINEUP_POWER and VALUE are columns of single-value tables.
 */
public enum PowerLevelColumn {
   ZERO(0),
   ONE(1),
   TWO(2),
   THREE(3),
   FOUR(4),
   FIVE(5),
   SIX(6),
   SEVEN(7),
   EIGHT(8),
   NINE(9),
   TEN(10),
   ELEVEN(11),
   TWELVE(12),
   THIRTEEN(13),
   FOURTEEN(14),
   FIFTEEN(15),
   SIXTEEN(16),
   SEVENTEEN(17),
   EIGHTEEN(18),
   NINETEEN(19),
   TWENTY(20),
   MIN_PLAYER_LINEUP_POWER(-1),
   VALUE(-1);

   private final int level;

   PowerLevelColumn(int level) {
      this.level = level;
   }

   /** The level a row stands for; -1 for the keys that are no level. */
   public int getLevel() {
      return level;
   }
}
