package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

/** Maps grunt field types to the branches taken while reading a UserLootMemoryChange. */
final class UserLootMemoryChangeTypeMap {
   /**
    * Indexed by GruntFieldType ordinal. FIELD maps to 1, END to 2, and others to 0.
    */
   static final int[] ordinalMap = new int[GruntFieldType.getValues().length];

   static {
      // A missing constant leaves only its own slot at 0.
      try {
         ordinalMap[GruntFieldType.VALUE.ordinal()] = 1;
      } catch(NoSuchFieldError e) {
      }
      try {
         ordinalMap[GruntFieldType.END.ordinal()] = 2;
      } catch(NoSuchFieldError e) {
      }
   }
}
