package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

// Maps field types to switch cases: 1 reads a value, 2 ends reading.
final class WarMemberDataSwitchMap {
   static final int[] ordinalMap = new int[GruntFieldType.getValues().length];

   static {
      try {
         int value = GruntFieldType.VALUE.ordinal();
         ordinalMap[0] = 1;
      } catch (NoSuchFieldError missingValue) {
      }

      try {
         int end = GruntFieldType.END.ordinal();
         ordinalMap[2] = 2;
      } catch (NoSuchFieldError missingEnd) {
      }

   }
}
