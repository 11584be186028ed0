package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

// Maps field types to switch cases: 1 reads a value, 2 ends the message.
final class FieldTypeSwitchMap {
   /**
    * Unmapped entries stay 0 and reach the default case. Readers index this array with the field
    * type minus one.
    */
   static final int[] ordinalMap = new int[GruntFieldType.values().length];

   static {
      try {
         int value = GruntFieldType.VALUE.ordinal();
         ordinalMap[0] = 1;
      } catch (NoSuchFieldError e) {
         // field type missing at runtime, leave unmapped
      }

      try {
         int end = GruntFieldType.END.ordinal();
         ordinalMap[2] = 2;
      } catch (NoSuchFieldError e) {
         // field type missing at runtime, leave unmapped
      }
   }

    // The name its readers index it by.
    static final int[] mapping = FieldStatusSwitch.cases;
}
