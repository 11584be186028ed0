package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

// Maps the field type read from a stream to the switch cases used when reading messages.
final class PlayerRankingsSwitchMap {
   static final int[] caseMap = new int[GruntFieldType.getValues().length];

   static {
      try {
         int probe = GruntFieldType.VALUE.ordinal();
         caseMap[0] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         int probe = GruntFieldType.END.ordinal();
         caseMap[2] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}
