package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

// Maps field types to switch cases: 1 reads the value, 2 stops reading
final class EnumSwitchMap {
   /**
    * Entries never set stay 0, which matches no case, so that field is left unread.
    */
   static final int[] ordinalMap = new int[GruntFieldType.values().length];


   static {
      try {
         int value = GruntFieldType.VALUE.ordinal();
         ordinalMap[0] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         int end = GruntFieldType.END.ordinal();
         ordinalMap[2] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}
