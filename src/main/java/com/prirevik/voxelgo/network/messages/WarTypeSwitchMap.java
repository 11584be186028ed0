package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

// maps field types to the switch cases used while reading
final class WarTypeSwitchMap {
   static final int[] fieldActions = new int[GruntFieldType.values().length];

   static {
      try {
         // A missing FIELD or END constant leaves its entry 0 instead of failing class
         // initialization.
         fieldActions[GruntFieldType.VALUE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         fieldActions[GruntFieldType.END.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

   }

    // The name its readers index it by.
    static final int[] ordinals = FieldStatusSwitch.cases;
}
