package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

/** Maps grunt field types to the branches taken while reading a message. */
final class FieldTypeOrdinalMap {
   /**
    * Indexed by GruntFieldType ordinal. FIELD maps to 1, END to 2, and others to 0.
    */
   static final int[] ordinalMap = new int[GruntFieldType.getValues().length];

   static {
      // Each try isolates one constant, so a missing one leaves its slot at 0.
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
